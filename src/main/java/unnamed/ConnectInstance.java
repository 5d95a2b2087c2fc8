package unnamed;

import android.content.Context;

import com.huawei.agconnect.core.a.a;

/**
 * The vendor app-connect SDK's one instance, made when the app's process starts (by its init
 * provider), holding the app's connect configuration.
 */
public abstract class ConnectInstance {
    public static ConnectInstance instance;

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new a(context.getApplicationContext());
        }
    }

    public abstract Context a();
}

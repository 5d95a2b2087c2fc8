package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application, set once by BaseApplication.onCreate.
 */
public class AppContext {
    public static Application application;
    public static boolean debuggable;

    public static void init(Application app, boolean isDebug) {
        application = app;
        debuggable = isDebug;
    }

    public static Context getContext() {
        return application;
    }
}

package unnamed;

import android.os.Build;

/**
 * Tool class for check SDK version
 */
public class SdkVersionCheck {

    public static boolean isKitKatOrLater() {
        // KITKAT is API level 19.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}

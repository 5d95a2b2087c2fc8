/*
 * Compares the device maker in Build.MANUFACTURER with two fixed names, ignoring letter case.
 */
package unnamed;

import android.os.Build;

public class RomUtils {
    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMeizu() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }
}

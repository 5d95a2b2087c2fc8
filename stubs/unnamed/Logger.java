/*
 * Stand-in for the vendor security kit's Logger: its log, to Android's.
 */
package unnamed;

import android.util.Log;

public class Logger {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}

/*
 * Android logging helpers that prefix every tag with a fixed string; info and error go to Log, and
 * debug discards its message.
 */
package unnamed;

import android.util.Log;

public class LogUtil {
    public static String tag(String tag) {
        return "SecurityComp10105306: " + tag;
    }

    public static void info(String tag, String message) {
        Log.i(tag(tag), message);
    }

    public static void error(String tag, String message) {
        Log.e(tag(tag), message);
    }

    public static void debug(String tag, String message) {

    }
}

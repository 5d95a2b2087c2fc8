package unnamed;

import android.util.Log;

/**
 * The app's log front. Error lines are always written; the others only in debug builds.
 */
public class Logger2 {
    public static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void log(String message) {
        log(false, "Translator", message);
    }

    public static void logMessage(String message) {
        log(true, "Translator", message);
    }

    public static void log(boolean isError, String tag, String message) {
        if (isError) {
            Log.e(tag, String.valueOf(message));
        } else if (debug) {
            Log.d(tag, String.valueOf(message));
        }
    }
}

/*
 * Every method funnels into log(isError, tag, message). warn and both error overloads pass true
 * and always reach Log.e, so warn lines are written at error priority. log, info and debug pass
 * false and print only after setDebug(true).
 */
package unnamed;

import android.util.Log;

/**
 * The app's log front. Error lines are always written; the others only in debug builds.
 */
public class Logger2 {
    public static final String TAG = "Translator";
    /**
     * Static and false by default, so non-error lines are dropped until setDebug(true) is called.
     */
    public static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void log(String message) {
        log(false, TAG, message);
    }

    public static void info(String message) {
        log(false, TAG, message);
    }

    public static void info(String tag, String message) {
        log(false, tag, message);
    }

    public static void debug(String tag, String message) {
        log(false, tag, message);
    }

    public static void warn(String message) {
        log(true, TAG, message);
    }

    public static void error(String message) {
        log(true, TAG, message);
    }

    public static void error(String tag, String message) {
        log(true, tag, message);
    }

    /**
     * String.valueOf turns a null message into the text "null". Every non-error line uses Log.d,
     * so info and debug differ only in the tag they pass.
     */
    public static void log(boolean isError, String tag, String message) {
        if (isError) {
            Log.e(tag, String.valueOf(message));
        } else if (debug) {
            Log.d(tag, String.valueOf(message));
        }
    }
}

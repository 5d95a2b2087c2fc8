/*
 * Stand-in for the Weibo SDK's log: to Android's.
 */
package unnamed;

import android.util.Log;

public class ShareLogger {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}

/*
 * Stand-in for the vendor security kit's SslLog: its log, to Android's.
 */
package unnamed;

import android.util.Log;

public class SslLog {
    public static void info(String tag, String message) {
        Log.i("SecurityKit" + tag, message);
    }

    public static void error(String tag, String message) {
        Log.e("SecurityKit" + tag, message);
    }
}

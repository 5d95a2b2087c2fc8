/*
 * Stand-in for the vendor ML SDK's TTS log, over android.util.Log.
 */
package com.huawei.hms.mlsdk.synthesis;

import android.util.Log;

public class TtsLog {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}

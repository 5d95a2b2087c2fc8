/*
 * Stand-in for the vendor speech engine's SmartLogger: its log, to Android's.
 */
package com.huawei.hms.mlsdk.asr.engine.utils;

import android.util.Log;

public class SmartLogger {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}

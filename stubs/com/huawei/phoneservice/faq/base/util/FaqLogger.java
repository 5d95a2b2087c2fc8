/*
 * Stand-in for the vendor feedback SDK's FaqLogger, on the platform log.
 */
package com.huawei.phoneservice.faq.base.util;

import android.util.Log;

public final class FaqLogger {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void print(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}

/*
 * Writes error and info log lines, skipping empty messages, and can mask a string by starring
 * alternate letters, digits and CJK characters. The log calls pass false to mask, so their
 * messages are logged unchanged, and debug logging does nothing.
 */
package com.huawei.hms.mlplugin.asr;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Pattern;

public class AsrLog {
    /**
     * Applied to one character at a time, it matches a digit, an ASCII letter, '|' (the bar sits
     * inside the class), or a CJK ideograph in the range shown.
     */
    public static final Pattern PATTERN_CAN_MASK = Pattern.compile("[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*");

    public static void logError(String tag, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Log.e(tag, mask(msg, false));
        }
    }

    public static void logInfo(String tag, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Log.i(tag, mask(msg, false));
        }
    }

    public static void logDebug(String tag, String msg) {
        // debug output is switched off
    }

    /**
     * Masking happens only when shouldMask is true. Empty input returns "".
     */
    public static String mask(String str, boolean shouldMask) {
        StringBuilder sb = new StringBuilder(512);
        if (TextUtils.isEmpty(str)) {
            return sb.toString();
        }
        if (shouldMask && !TextUtils.isEmpty(str)) {
            str = maskString(str);
        }
        sb.append(str);
        return sb.toString();
    }

    /**
     * Only characters the pattern accepts advance the counter, and every second one becomes '*'.
     * Tracing "ab-cd" gives a kept (1), b starred (2), '-' skipped, c kept (3), d starred (4),
     * which yields "a*-c*". Any one-character string becomes "*".
     */
    private static String maskString(String str) {
        int len = str.length();
        if (1 == len) {
            return String.valueOf('*');
        }
        int maskablePosition = 1;
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            char ch = str.charAt(i);
            boolean maskable = PATTERN_CAN_MASK.matcher(String.valueOf(ch)).matches();
            if (maskable) {
                if (maskablePosition % 2 == 0) {
                    ch = '*';
                }
                maskablePosition++;
            }
            sb.append(ch);
        }
        str = sb.toString();
        return str;
    }
}

package com.huawei.hms.mlsdk.translate.utils;

import android.os.Build;

/**
 * The phone model, sent with model queries.
 */
public class DeviceUtils {
    public static String getPhoneType() {
        return Build.MODEL;
    }
}

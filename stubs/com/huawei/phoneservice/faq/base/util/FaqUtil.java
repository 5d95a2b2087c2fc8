/*
 * Stand-in for the vendor feedback SDK's FaqUtil.
 */
package com.huawei.phoneservice.faq.base.util;

import android.os.Build;

public final class FaqUtil {
    public static String getBrand() {
        return Build.BRAND;
    }
}

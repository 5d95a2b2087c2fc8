/*
 * Stand-in for the vendor feedback SDK's FaqStringUtil.
 */
package com.huawei.phoneservice.faq.base.util;

import android.text.TextUtils;

public final class FaqStringUtil {
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}

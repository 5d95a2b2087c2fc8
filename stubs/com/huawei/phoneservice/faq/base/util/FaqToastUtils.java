/*
 * Stand-in for the vendor feedback SDK's FaqToastUtils.
 */
package com.huawei.phoneservice.faq.base.util;

import android.content.Context;
import android.widget.Toast;

public final class FaqToastUtils {
    public static void makeText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}

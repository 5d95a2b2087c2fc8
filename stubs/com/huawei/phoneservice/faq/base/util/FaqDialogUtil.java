/*
 * Stand-in for the vendor feedback SDK's FaqDialogUtil.
 */
package com.huawei.phoneservice.faq.base.util;

import android.app.AlertDialog;

public final class FaqDialogUtil {
    public static void showDialog(AlertDialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}

/*
 * Stand-in for the vendor feedback SDK's NoDoubleClickUtil: a second tap on the same view within
 * half a second counts as a double click.
 */
package com.huawei.phoneservice.faq.base.util;

import android.os.SystemClock;
import android.view.View;

public final class NoDoubleClickUtil {
    private static final long INTERVAL_MS = 500;

    private static int lastView;
    private static long lastClickTime;

    public static boolean isDoubleClick(View view) {
        long now = SystemClock.elapsedRealtime();
        int id = System.identityHashCode(view);
        boolean isDouble = id == lastView && now - lastClickTime < INTERVAL_MS;
        lastView = id;
        lastClickTime = now;
        return isDouble;
    }
}

/*
 * Stand-in for the vendor feedback SDK's FaqCommonUtils: list, network and screen checks.
 */
package com.huawei.phoneservice.faq.base.util;

import android.content.Context;
import android.content.res.Resources;

import com.huawei.phoneservice.feedbackcommon.utils.NetworkUtils;

import java.util.Collection;

public final class FaqCommonUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isConnectionAvailable(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }

    /**
     * A tablet: the smaller screen side is at least 600 dp.
     */
    public static boolean isPad() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidthHeight(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

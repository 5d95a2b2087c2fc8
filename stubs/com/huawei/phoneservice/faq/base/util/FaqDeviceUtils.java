/*
 * Stand-in for the vendor feedback SDK's FaqDeviceUtils: the device facts the host passed at init,
 * and the stock-Android side of a vendor ROM framework call (HwFrameworkCallback): the call's errno
 * is logged, and when the ROM framework is missing (errno 3) the window flags are set the stock way.
 */
package com.huawei.phoneservice.faq.base.util;

import android.app.Activity;

import com.huawei.phoneservice.faq.base.constants.FaqConstants;

public final class FaqDeviceUtils {
    public static String getSpecialEmuiVersion() {
        return FaqSdk.getSdk().getSdk(FaqConstants.FAQ_EMUIVERSION);
    }

    public static String getMachineType() {
        return FaqSdk.getSdk().getSdk(FaqConstants.FAQ_MODELTYPE);
    }

    public static void a(int errno) {
        FaqLogger.d("FaqDeviceUtils", "framework call errno " + errno);
    }

    /**
     * Sets the given window flags of activity, within mask.
     */
    public static void a(Activity activity, int[] flags, int mask) {
        int value = 0;
        for (int flag : flags) {
            value |= flag;
        }
        activity.getWindow().setFlags(value, mask);
    }
}

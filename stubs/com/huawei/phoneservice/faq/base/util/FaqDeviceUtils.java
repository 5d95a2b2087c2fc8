/*
 * Stand-in for the vendor feedback SDK's FaqDeviceUtils: the device facts the host passed at init.
 */
package com.huawei.phoneservice.faq.base.util;

import com.huawei.phoneservice.faq.base.constants.FaqConstants;

public final class FaqDeviceUtils {
    public static String getSpecialEmuiVersion() {
        return FaqSdk.getSdk().getSdk(FaqConstants.FAQ_EMUIVERSION);
    }

    public static String getMachineType() {
        return FaqSdk.getSdk().getSdk(FaqConstants.FAQ_MODELTYPE);
    }
}

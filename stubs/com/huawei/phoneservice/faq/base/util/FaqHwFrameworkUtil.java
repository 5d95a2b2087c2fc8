/*
 * Stand-in for the vendor feedback SDK's FaqHwFrameworkUtil, its bridge to the vendor ROM's
 * framework; only its callback type (obfuscated name a, told the call's errno) is called for.
 */
package com.huawei.phoneservice.faq.base.util;

public final class FaqHwFrameworkUtil {
    public interface a {
        void a(int errno);
    }
}

/*
 * Stand-in for the vendor feedback SDK's ModuleConfigUtils: the module configuration the server
 * last sent, kept for the process.
 */
package com.huawei.phoneservice.faq.base.util;

import com.huawei.phoneservice.faq.base.constants.FaqConstants;
import com.huawei.phoneservice.faq.base.entity.ModuleConfigResponse;

import java.util.ArrayList;
import java.util.List;

public final class ModuleConfigUtils {
    private static List<ModuleConfigResponse.SubModuleListBean> modules;

    public static void setModuleList(List<ModuleConfigResponse.SubModuleListBean> moduleList) {
        modules = moduleList == null ? null : new ArrayList<>(moduleList);
    }

    public static boolean isEmpity() {
        return modules == null || modules.isEmpty();
    }

    /**
     * The server offers the in-app feedback module.
     */
    public static boolean isNativeFeedback() {
        if (modules != null) {
            for (ModuleConfigResponse.SubModuleListBean module : modules) {
                if (FaqConstants.MODULE_FEEDBACK.equals(module.getModuleCode())) {
                    return true;
                }
            }
        }
        return false;
    }
}

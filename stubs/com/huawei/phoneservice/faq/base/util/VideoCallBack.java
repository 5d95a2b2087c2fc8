/*
 * Stand-in for the vendor feedback SDK's VideoCallBack: told when a downloaded attachment is on
 * disk (isChanged) or failed.
 */
package com.huawei.phoneservice.faq.base.util;

import java.io.File;

public interface VideoCallBack {
    void setChangeImage(File file, boolean isChanged);
}

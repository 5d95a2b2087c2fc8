/*
 * Stand-in for the vendor feedback SDK's CancelInterface: cancels (true) or re-arms (false) an
 * upload in progress.
 */
package com.huawei.phoneservice.feedbackcommon.utils;

public interface CancelInterface {
    void isCancel(boolean cancel);
}

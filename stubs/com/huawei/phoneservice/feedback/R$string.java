/*
 * Stand-in for the vendor feedback SDK's string resources, under the name its callers use: the
 * app's strings of the same names.
 */
package com.huawei.phoneservice.feedback;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

public final class R$string {
    public static final int feedback_sdk_error_no_video_activity = R.string.feedback_sdk_error_no_video_activity;
}

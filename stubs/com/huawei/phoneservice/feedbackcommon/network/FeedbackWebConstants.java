/*
 * Stand-in for the vendor feedback SDK's FeedbackWebConstants: where log zips are kept.
 */
package com.huawei.phoneservice.feedbackcommon.network;

import android.content.Context;

import java.io.File;

public final class FeedbackWebConstants {
    public static String getZipFilePath(Context context) {
        return new File(context.getFilesDir(), "feedback_zip").getPath();
    }
}

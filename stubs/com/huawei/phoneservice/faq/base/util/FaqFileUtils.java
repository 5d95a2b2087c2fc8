/*
 * Stand-in for the vendor feedback SDK's FaqFileUtils: where compressed attachments are kept.
 */
package com.huawei.phoneservice.faq.base.util;

import android.content.Context;

import java.io.File;

public final class FaqFileUtils {
    public static String getCompressFolder(Context context) {
        File folder = new File(context.getCacheDir(), "feedback_compress");
        folder.mkdirs();
        return folder.getPath();
    }
}

/*
 * Stand-in for the vendor ML SDK's GrsUtils, which looks up the hosts of the ML cloud services:
 * here one base URL, from the app's string resource ml_cloud_url.
 */
package com.huawei.hms.ml.grs;

import android.content.Context;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GrsUtils {
    /**
     * The flag is not read: every service lives under the one base URL.
     */
    public static List<String> getUrls(Context context, boolean flag) {
        return Collections.singletonList(context.getString(R.string.ml_cloud_url));
    }

    /**
     * Hosts without a scheme get https://.
     */
    public static List<String> addHttpsHeaders(List<String> urls) {
        List<String> result = new ArrayList<>();
        for (String url : urls) {
            result.add(url.contains("://") ? url : "https://" + url);
        }
        return result;
    }
}

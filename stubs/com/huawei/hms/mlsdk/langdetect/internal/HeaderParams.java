/*
 * Stand-in for the vendor ML SDK's HeaderParams: the headers that identify the app to the ML
 * cloud services, from MLApplication.
 */
package com.huawei.hms.mlsdk.langdetect.internal;

import com.huawei.hms.mlsdk.common.MLApplication;

import java.util.HashMap;
import java.util.Map;

public class HeaderParams {
    public final Map<String, String> headers = new HashMap<>();

    public Map<String, String> getHeaders() {
        return headers;
    }

    public static class Builder {
        public HeaderParams build() {
            MLApplication application = MLApplication.getInstance();
            HeaderParams params = new HeaderParams();
            params.headers.put("appId", application.getPackageName());
            params.headers.put("Authorization", "Bearer " + application.getApiKey());
            params.headers.put("X-Package-Name", application.getPackageName());
            return params;
        }
    }
}

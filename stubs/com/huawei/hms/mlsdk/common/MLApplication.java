/*
 * Stand-in for the vendor ML SDK's MLApplication: the application context and the key that the
 * cloud services are called with. The app's package name serves as its app id.
 */
package com.huawei.hms.mlsdk.common;

import android.content.Context;
import android.os.Bundle;

public class MLApplication {
    public static final MLApplication INSTANCE = new MLApplication();

    public Context appContext;
    public String apiKey = "";

    public static MLApplication initialize(Context context) {
        INSTANCE.appContext = context.getApplicationContext();
        return INSTANCE;
    }

    public static MLApplication getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getPackageName() {
        return appContext == null ? "" : appContext.getPackageName();
    }

    public String getAppName() {
        return getPackageName();
    }

    public String getUniqueKey() {
        return getPackageName();
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("appid", getPackageName());
        bundle.putString("packagename", getPackageName());
        return bundle;
    }
}

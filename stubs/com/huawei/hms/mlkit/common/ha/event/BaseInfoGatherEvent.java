/*
 * Stand-in for the vendor ML SDK's BaseInfoGatherEvent: one analytics event and its fields.
 */
package com.huawei.hms.mlkit.common.ha.event;

import android.os.Bundle;

import java.util.LinkedHashMap;

public abstract class BaseInfoGatherEvent {
    public abstract String getApiName();

    public abstract Bundle getAppInfo();

    public abstract String getModelApkVersion();

    public abstract String getModuleName();

    public abstract String getModuleVersion();

    public abstract String getEventId();

    public abstract String getExtension(String appId);

    public abstract LinkedHashMap<String, String> getCustomizedData();
}

/*
 * Stand-in for the vendor ML SDK's HianalyticsLog: one timed API call, written to the log when it
 * ends.
 */
package com.huawei.hms.mlkit.common.ha;

public class HianalyticsLog {
    public final long startTime = System.currentTimeMillis();
    public String apiName;
    public String moduleName;
    public String apkVersion;

    public HianalyticsLog setApiName(String apiName) {
        this.apiName = apiName;
        return this;
    }

    public HianalyticsLog setModuleName(String moduleName) {
        this.moduleName = moduleName;
        return this;
    }

    public HianalyticsLog setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
        return this;
    }
}

/*
 * Stand-in for the vendor ML SDK's MLModelDownloadStrategy: the conditions a download waits for;
 * here none, a download starts at once on any network.
 */
package com.huawei.hms.mlsdk.model.download;

public class MLModelDownloadStrategy {
    public static class Factory {
        public MLModelDownloadStrategy create() {
            return new MLModelDownloadStrategy();
        }
    }
}

/*
 * Stand-in for the vendor ML SDK's MLModelDownloadListener: the progress of a model download.
 */
package com.huawei.hms.mlsdk.model.download;

public interface MLModelDownloadListener {
    void onProcess(long alreadyDownLength, long totalLength);
}

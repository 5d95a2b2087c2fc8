/*
 * Stand-in for the vendor ML SDK's ModelFileManagerStrategy: where a model's files are unpacked,
 * relative to the app's no-backup folder.
 */
package com.huawei.hms.mlsdk.model.download.strategy;

import com.huawei.hms.mlsdk.model.download.MLRemoteModel;

public abstract class ModelFileManagerStrategy {
    public abstract String getModelDirectory(MLRemoteModel remoteModel);
}

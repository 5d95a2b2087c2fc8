/*
 * Stand-in for the vendor ML SDK's MLRemoteModel: a model kept on the model service, with the
 * strategies that query, record and store it.
 */
package com.huawei.hms.mlsdk.model.download;

import com.huawei.hms.mlsdk.model.download.strategy.ModelConfigManagerStrategy;
import com.huawei.hms.mlsdk.model.download.strategy.ModelDownloadStrategy;
import com.huawei.hms.mlsdk.model.download.strategy.ModelFileManagerStrategy;

public abstract class MLRemoteModel {
    public abstract String getModelName();

    public abstract ModelDownloadStrategy getDownloadStrategy();

    public abstract ModelConfigManagerStrategy getConfigStrategy();

    public abstract ModelFileManagerStrategy getFileStrategy();
}

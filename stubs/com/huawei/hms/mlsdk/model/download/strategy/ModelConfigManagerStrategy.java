/*
 * Stand-in for the vendor ML SDK's ModelConfigManagerStrategy: what is recorded of a downloaded
 * model, in which settings file, and when it is out of date.
 */
package com.huawei.hms.mlsdk.model.download.strategy;

import com.huawei.hms.mlsdk.model.download.MLRemoteModel;
import com.huawei.hms.mlsdk.model.download.impl.ModelResponse;

import java.util.List;
import java.util.Map;

public abstract class ModelConfigManagerStrategy {
    public abstract String getConfigFileName(MLRemoteModel remoteModel);

    public abstract Map<String, String> getAddConfigItem(MLRemoteModel remoteModel, String originSha256, ModelResponse resp);

    public abstract List<String> getDeleteConfigItem(MLRemoteModel remoteModel);

    public abstract boolean isModelFileNeedUpdate(MLRemoteModel remoteModel, Map<String, String> localConfig);

    /**
     * The SHA-256 the model service gives for the model's file.
     */
    public abstract String getOriginHash(MLRemoteModel remoteModel, ModelResponse resp);

    public abstract boolean isModelVersionNeedUpdated(MLRemoteModel remoteModel, ModelResponse resp,
            Map<String, String> localConfig);
}

/*
 * Stand-in for the vendor ML SDK's ModelDownloadStrategy: how a kind of model is queried from the
 * model service and where its file is read from the answer.
 */
package com.huawei.hms.mlsdk.model.download.strategy;

import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.model.download.MLRemoteModel;
import com.huawei.hms.mlsdk.model.download.impl.ModelResponse;

public abstract class ModelDownloadStrategy {
    public abstract String getRequestUrl();

    public abstract String getRequestBody(MLRemoteModel remoteModel);

    public abstract String getDownloadUrl(ModelResponse resp);

    public abstract String getModelFileName(ModelResponse resp);

    public abstract String getHaField(ModelResponse resp);

    /**
     * Turns a failed query into the error the download fails with.
     */
    public abstract void handleRequestFail(ModelResponse resp) throws MLException;
}

package com.huawei.hms.mlsdk.translate.local.download.data;

import com.huawei.hms.ml.common.utils.KeepOriginal;

import java.util.List;

/**
 * The model service's answer to a model query, filled from JSON by Gson: a result code and the
 * matching models.
 */
public class ModelUrlQueryResponse {
    @KeepOriginal
    public String resultCode;

    @KeepOriginal
    public List<ModelDownloadResp> modelList;

    public String getResultCode() {
        return resultCode;
    }

    public List<ModelDownloadResp> getModelList() {
        return modelList;
    }

    @Override
    public String toString() {
        return "ModelUrlQueryResponse{resultCode='" + resultCode + "', modelList=" + modelList + '}';
    }
}

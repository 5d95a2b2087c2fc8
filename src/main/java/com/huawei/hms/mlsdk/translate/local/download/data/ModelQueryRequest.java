/*
 * Request body for the model query, serialized to JSON by DownloadManager.getRequestBody. That
 * call passes the phone type as modelAccuracyLevel and always passes isActive as true.
 */
package com.huawei.hms.mlsdk.translate.local.download.data;

import com.huawei.hms.ml.common.utils.KeepOriginal;

public class ModelQueryRequest {
    @KeepOriginal
    public String modelName;

    @KeepOriginal
    public String modelAccuracyLevel;

    /**
     * Comes from ModelLevelUtils.getModelLevel for the model name. ConfigManager later compares it
     * with the major version stored locally.
     */
    @KeepOriginal
    public int modelLevel;

    @KeepOriginal
    public boolean isActive;

    public ModelQueryRequest(String modelName, String modelAccuracyLevel, int modelLevel, boolean isActive) {
        this.modelName = modelName;
        this.modelAccuracyLevel = modelAccuracyLevel;
        this.modelLevel = modelLevel;
        this.isActive = isActive;
    }

    @Override
    public String toString() {
        return "ModelQueryRequest{" + "modelName='" + modelName + '\'' + ", modelAccuracyLevel='"
            + modelAccuracyLevel + '\'' + ", modelLevel='" + modelLevel + '\'' + ", isActive='" + isActive + "}";
    }

}

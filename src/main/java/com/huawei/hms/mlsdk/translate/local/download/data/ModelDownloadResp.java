/*
 * Holds one model entry of the server's query response, filled from JSON by Gson. ConfigManager
 * and DownloadManager read only the first entry of the list, using its name, version, download
 * info and content hash.
 */
package com.huawei.hms.mlsdk.translate.local.download.data;

import com.huawei.hms.ml.common.utils.KeepOriginal;

public class ModelDownloadResp {
    @KeepOriginal
    public String downloadInfo;

    @KeepOriginal
    public String modelName;

    @KeepOriginal
    public String modelVersion;

    @KeepOriginal
    public String contentSha256;

    @KeepOriginal
    public String modelAccuracyLevel;

    public String getDownloadInfo() {
        return downloadInfo;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelVersion() {
        return modelVersion;
    }

    public String getContentSha256() {
        return contentSha256;
    }

    @Override
    public String toString() {
        // Prints under the label "ModelUrl" and leaves out contentSha256 and modelAccuracyLevel.
        return "ModelUrl{" + "modelName='" + modelName + '\'' + ", modelVersion='" + modelVersion + '\''
            + ", downloadInfo='" + downloadInfo + '\'' + '}';
    }
}

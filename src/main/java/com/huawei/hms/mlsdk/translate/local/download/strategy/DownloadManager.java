/*
 * Describes one query to the translation model service and reads its reply for the download
 * framework. getRequestBody sends the model name, phone type and model level as JSON. The
 * framework then passes the response to the other methods, which parse the same JSON each time.
 * Each of them reads only the first model in the list, returning "" when the list is empty.
 */
package com.huawei.hms.mlsdk.translate.local.download.strategy;

import com.google.gson.Gson;
import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.model.download.MLRemoteModel;
import com.huawei.hms.mlsdk.model.download.impl.ModelResponse;
import com.huawei.hms.mlsdk.model.download.strategy.ModelDownloadStrategy;
import com.huawei.hms.mlsdk.translate.local.download.data.ModelDownloadResp;
import com.huawei.hms.mlsdk.translate.local.download.data.ModelQueryRequest;
import com.huawei.hms.mlsdk.translate.local.download.data.ModelUrlQueryResponse;
import com.huawei.hms.mlsdk.translate.utils.DeviceUtils;
import com.huawei.hms.mlsdk.translate.utils.ModelLevelUtils;

@KeepOriginal
public class DownloadManager extends ModelDownloadStrategy {

    public static final String TAG = "DownloadManager";

    /**
     * The path is returned as is, so whatever joins it to a host lies outside this class.
     */
    public static final String MODEL_URL_QUERY_URL = "/v1/translation/resources/queryTranslateModel";

    @Override
    public String getRequestUrl() {
        return MODEL_URL_QUERY_URL;
    }

    @Override
    public String getRequestBody(MLRemoteModel remoteModel) {

        String modelName = remoteModel.getModelName();
        String phoneType = DeviceUtils.getPhoneType();
        int modelLevel = ModelLevelUtils.getModelLevel(modelName);
        SmartLog.i(TAG, "modelName:" + modelName + " phoneType:" + phoneType + " modelLevel:" + modelLevel);

        // The phone type fills the modelAccuracyLevel field, and isActive is always true.
        ModelQueryRequest request = new ModelQueryRequest(modelName, phoneType, modelLevel, true);
        return new Gson().toJson(request);
    }

    @Override
    public String getDownloadUrl(ModelResponse resp) {
        SmartLog.i(TAG, "getDownloadUrl: " + resp.getResponseBody());
        ModelUrlQueryResponse response = new Gson().fromJson(resp.getResponseBody(), ModelUrlQueryResponse.class);
        SmartLog.i(TAG, "Query response: " + response);
        // A null parse result, a missing list or an empty list returns "" as the download address.
        if (response == null || response.getModelList() == null || response.getModelList().isEmpty()) {
            SmartLog.e(TAG, "getDownloadUrl failed");
            return "";
        }

        ModelDownloadResp downloadResp = response.getModelList().get(0);
        SmartLog.i(TAG, "Resp: " + downloadResp.toString());
        return downloadResp.getDownloadInfo();
    }

    @Override
    public String getModelFileName(ModelResponse resp) {
        ModelUrlQueryResponse response = new Gson().fromJson(resp.getResponseBody(), ModelUrlQueryResponse.class);
        if (response.getModelList() == null || response.getModelList().isEmpty()) {
            SmartLog.e(TAG, "getModelFileName failed");
            return "";
        }

        ModelDownloadResp downloadResp = response.getModelList().get(0);
        // The ".zip" name reuses the "name-version" form that ConfigManager stores. For example,
        // "en-zh" at version "2.1.0" becomes "en-zh-2.1.0.zip".
        return downloadResp.getModelName() + "-" + downloadResp.getModelVersion() + ".zip";
    }

    @Override
    public String getHaField(ModelResponse resp) {
        ModelUrlQueryResponse response = new Gson().fromJson(resp.getResponseBody(), ModelUrlQueryResponse.class);
        if (response.getModelList() == null || response.getModelList().isEmpty()) {
            SmartLog.e(TAG, "getHaField failed");
            return "";
        }

        ModelDownloadResp downloadResp = response.getModelList().get(0);
        // Builds a tag such as "MLKitTranslate-ModuleDownload-en-zh-2.1.0" from the first model's
        // name and version.
        return "MLKitTranslate-ModuleDownload-" + downloadResp.getModelName() + "-" + downloadResp.getModelVersion();
    }

    @Override
    public void handleRequestFail(ModelResponse resp) throws MLException {
        ModelUrlQueryResponse modelRsp = new Gson().fromJson(resp.getResponseBody(), ModelUrlQueryResponse.class);
        // Result code "001001" is reported as MLException code 19. Any other failure, including a
        // body that parses to null, falls through to code 2, so this method always throws.
        if (modelRsp != null && "001001".equals(modelRsp.getResultCode())) {
            SmartLog.e(TAG, "Token is invalid or expired");
            throw new MLException("Token is invalid or expired", 19);
        }

        throw new MLException("Download model failed", 2);
    }
}

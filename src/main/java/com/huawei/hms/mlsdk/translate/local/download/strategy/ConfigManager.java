/*
 * Keeps two local config entries per translation model, both written under the config file name
 * "translate". The model name maps to "<server model name>-<version>", and the model name plus
 * "-hash" maps to the server's content SHA-256. The download framework reads these entries back to
 * decide whether the file or version must be refreshed. The hash is compared with a "currentHash"
 * entry, and the level and version are parsed from the stored name-version value.
 */
package com.huawei.hms.mlsdk.translate.local.download.strategy;

import com.google.gson.Gson;
import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.model.download.MLRemoteModel;
import com.huawei.hms.mlsdk.model.download.impl.ModelResponse;
import com.huawei.hms.mlsdk.model.download.strategy.ModelConfigManagerStrategy;
import com.huawei.hms.mlsdk.translate.local.download.data.ModelDownloadResp;
import com.huawei.hms.mlsdk.translate.local.download.data.ModelUrlQueryResponse;
import com.huawei.hms.mlsdk.translate.utils.ModelLevelUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@KeepOriginal
public class ConfigManager extends ModelConfigManagerStrategy {

    public static final String TAG = "ConfigManager";

    public static final String CONFIG_SUFFIX = "translate";

    public static final String CONFIG_MINUS = "-";

    @Override
    public String getConfigFileName(MLRemoteModel remoteModel) {
        // Every model shares the one config file name, so the entries are told apart by the
        // model-name keys.
        return CONFIG_SUFFIX;
    }

    @Override
    public Map<String, String> getAddConfigItem(MLRemoteModel remoteModel, String originSha256, ModelResponse resp) {
        ModelUrlQueryResponse response = new Gson().fromJson(resp.getResponseBody(), ModelUrlQueryResponse.class);
        if (response.getModelList() == null || response.getModelList().isEmpty()) {
            SmartLog.e(TAG, "getAddConfigItem failed");
            return Collections.emptyMap();
        }

        // Only the first model in the response is recorded. An empty or missing list yields an
        // empty map, so nothing is added.
        ModelDownloadResp downloadResp = response.getModelList().get(0);
        Map<String, String> value = new HashMap<>();
        value.put(remoteModel.getModelName() + "-hash", originSha256);
        // Example: server name "en-zh" with version "2.1.0" stores "en-zh-2.1.0". getModelLevel
        // and getModelVersion later split this value back apart.
        value.put(remoteModel.getModelName(), downloadResp.getModelName() + "-" + downloadResp.getModelVersion());
        return value;
    }

    @Override
    public List<String> getDeleteConfigItem(MLRemoteModel remoteModel) {
        // Removes exactly the two keys that getAddConfigItem writes.
        List<String> configList = new ArrayList<>();
        configList.add(remoteModel.getModelName());
        configList.add(remoteModel.getModelName() + "-hash");
        return configList;
    }

    @Override
    public boolean isModelFileNeedUpdate(MLRemoteModel remoteModel, Map<String, String> localConfig) {
        // Any missing or empty piece of local state counts as needing an update, so the file is
        // fetched again.
        if (localConfig == null || localConfig.isEmpty()) {
            SmartLog.i(TAG, "isModelFileNeedUpdate configItem invalid");
            return true;
        }

        String currentHash = localConfig.get("currentHash");
        if (currentHash == null || currentHash.isEmpty()) {
            SmartLog.i(TAG, "isModelFileNeedUpdate currentHash invalid");
            return true;
        }

        String originHash = localConfig.get(remoteModel.getModelName() + "-hash");
        if (originHash == null || originHash.isEmpty()) {
            SmartLog.i(TAG, "isModelFileNeedUpdate originHash invalid");
            return true;
        }

        // A stored origin hash that differs from currentHash means the local file does not match
        // what the server reported.
        if (!originHash.equals(currentHash)) {
            return true;
        }

        String configModelName = localConfig.get(remoteModel.getModelName());
        if (configModelName == null || configModelName.isEmpty()) {
            return true;
        }

        // With equal hashes, a level mismatch still forces an update. A stored value that
        // getModelLevel cannot parse gives -1, which fails to match any non-negative level.
        int localModelLevel = getModelLevel(configModelName);
        int modelLevel = ModelLevelUtils.getModelLevel(remoteModel.getModelName());
        return localModelLevel != modelLevel;
    }

    @Override
    public String getOriginHash(MLRemoteModel remoteModel, ModelResponse resp) {

        ModelUrlQueryResponse response = new Gson().fromJson(resp.getResponseBody(), ModelUrlQueryResponse.class);
        if (response.getModelList() == null || response.getModelList().isEmpty()) {
            SmartLog.e(TAG, "getOriginHash failed");
            // An empty list returns an empty hash instead of failing.
            return "";
        }

        ModelDownloadResp downloadResp = response.getModelList().get(0);
        return downloadResp.getContentSha256();
    }

    @Override
    public boolean isModelVersionNeedUpdated(MLRemoteModel remoteModel, ModelResponse resp,
        Map<String, String> localConfig) {
        if (localConfig == null || localConfig.isEmpty()) {
            SmartLog.i(TAG, "isModelVersionNeedUpdated configItem invalid");
            return true;
        }

        ModelUrlQueryResponse response = new Gson().fromJson(resp.getResponseBody(), ModelUrlQueryResponse.class);
        if (response.getModelList() == null || response.getModelList().isEmpty()) {
            SmartLog.e(TAG, "isModelVersionNeedUpdated getAddConfigItem failed");
            return true;
        }
        ModelDownloadResp downloadResp = response.getModelList().get(0);
        // A missing or malformed stored value gives "", which never equals a real server version,
        // so the update is forced.
        String localVersion = getModelVersion(localConfig.get(remoteModel.getModelName()));
        return !downloadResp.getModelVersion().equals(localVersion);
    }

    /**
     * Returns the major version number, or -1 when the value does not split into exactly three
     * dash parts or its version has fewer than three dot parts. Example: "en-zh-2.1.0" splits into
     * "en", "zh" and "2.1.0", then "2", "1" and "0", which returns 2. A non-numeric first part
     * makes Integer.parseInt throw NumberFormatException.
     */
    private int getModelLevel(String localConfig) {
        String[] configSplit = localConfig.split(CONFIG_MINUS);
        if (configSplit.length != 3) {
            return -1;
        }

        String[] versionSplit = configSplit[2].split("\\.");
        if (versionSplit.length < 3) {
            return -1;
        }

        SmartLog.i(TAG, "getLocalModelVersion: " + versionSplit[0]);
        return Integer.parseInt(versionSplit[0]);
    }

    /**
     * Uses the same three-part rule as getModelLevel but returns the whole third part. For
     * example, "en-zh-2.1.0" gives "2.1.0".
     */
    private String getModelVersion(String localConfig) {
        if (localConfig == null) {
            return "";
        }

        String[] configSplit = localConfig.split(CONFIG_MINUS);
        if (configSplit.length != 3) {
            return "";
        }

        return configSplit[2];
    }
}

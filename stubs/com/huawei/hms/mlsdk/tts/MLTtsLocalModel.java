/*
 * Stand-in for the vendor ML SDK's MLTtsLocalModel: an on-device voice, named after its speaker
 * (for example "fr-FR-st-bee-1"). The model service answers its query as it does translation
 * models' ({resultCode, modelList:[{downloadInfo, modelName, modelVersion, contentSha256}]}); the
 * voice is unpacked in tts/<speaker> under the no-backup folder and recorded in the settings file
 * "tts".
 */
package com.huawei.hms.mlsdk.tts;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.model.download.MLRemoteModel;
import com.huawei.hms.mlsdk.model.download.impl.ModelResponse;
import com.huawei.hms.mlsdk.model.download.strategy.ModelConfigManagerStrategy;
import com.huawei.hms.mlsdk.model.download.strategy.ModelDownloadStrategy;
import com.huawei.hms.mlsdk.model.download.strategy.ModelFileManagerStrategy;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MLTtsLocalModel extends MLRemoteModel {
    public final String modelName;

    public MLTtsLocalModel(String modelName) {
        this.modelName = modelName;
    }

    @Override
    public String getModelName() {
        return modelName;
    }

    @Override
    public ModelDownloadStrategy getDownloadStrategy() {
        return new VoiceDownloadStrategy();
    }

    @Override
    public ModelConfigManagerStrategy getConfigStrategy() {
        return new VoiceConfigStrategy();
    }

    @Override
    public ModelFileManagerStrategy getFileStrategy() {
        return new ModelFileManagerStrategy() {
            @Override
            public String getModelDirectory(MLRemoteModel remoteModel) {
                return "tts/" + remoteModel.getModelName();
            }
        };
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MLTtsLocalModel && Objects.equals(modelName, ((MLTtsLocalModel) obj).modelName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(modelName);
    }

    /** The first model of the answer, or null. */
    public static JsonObject first(ModelResponse resp) {
        JsonArray list = JsonParser.parseString(resp.getResponseBody()).getAsJsonObject().getAsJsonArray("modelList");
        return list == null || list.size() == 0 ? null : list.get(0).getAsJsonObject();
    }

    public static class Factory {
        public final String speakerName;

        public Factory(String speakerName) {
            this.speakerName = speakerName;
        }

        public MLTtsLocalModel create() {
            return new MLTtsLocalModel(speakerName);
        }
    }

    static class VoiceDownloadStrategy extends ModelDownloadStrategy {
        @Override
        public String getRequestUrl() {
            return "/v1/tts/resources/queryTtsModel";
        }

        @Override
        public String getRequestBody(MLRemoteModel remoteModel) {
            JsonObject body = new JsonObject();
            body.addProperty("modelName", remoteModel.getModelName());
            return body.toString();
        }

        @Override
        public String getDownloadUrl(ModelResponse resp) {
            JsonObject model = first(resp);
            return model == null ? "" : model.get("downloadInfo").getAsString();
        }

        @Override
        public String getModelFileName(ModelResponse resp) {
            JsonObject model = first(resp);
            return model.get("modelName").getAsString() + "-" + model.get("modelVersion").getAsString() + ".zip";
        }

        @Override
        public String getHaField(ModelResponse resp) {
            return "MLKitTts-ModuleDownload";
        }

        @Override
        public void handleRequestFail(ModelResponse resp) throws MLException {
            throw new MLException("Download voice failed", resp.code == 401 ? 19 : 2);
        }
    }

    static class VoiceConfigStrategy extends ModelConfigManagerStrategy {
        @Override
        public String getConfigFileName(MLRemoteModel remoteModel) {
            return "tts";
        }

        @Override
        public Map<String, String> getAddConfigItem(MLRemoteModel remoteModel, String originSha256, ModelResponse resp) {
            return Collections.singletonMap(remoteModel.getModelName(), first(resp).get("modelVersion").getAsString());
        }

        @Override
        public List<String> getDeleteConfigItem(MLRemoteModel remoteModel) {
            return Collections.singletonList(remoteModel.getModelName());
        }

        @Override
        public boolean isModelFileNeedUpdate(MLRemoteModel remoteModel, Map<String, String> localConfig) {
            return false;
        }

        @Override
        public String getOriginHash(MLRemoteModel remoteModel, ModelResponse resp) {
            return first(resp).get("contentSha256").getAsString();
        }

        @Override
        public boolean isModelVersionNeedUpdated(MLRemoteModel remoteModel, ModelResponse resp,
                Map<String, String> localConfig) {
            return false;
        }
    }
}

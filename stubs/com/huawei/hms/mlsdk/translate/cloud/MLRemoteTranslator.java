/*
 * Stand-in for the vendor ML SDK's cloud translator. It POSTs
 * {"sourceLanguageCode","targetLanguageCode","text"} to v1/translation/translate under the
 * GrsUtils base URL, with the HeaderParams headers, and reads
 * {"retCode":"0","data":{"translatedText":"…"}}. Replies are judged like MLRemoteLangDetector's:
 * a 401 gives MLException 19 (retCode 001001) or 15, retCode 4003/4005 gives 9, any other failed
 * reply IllegalArgumentException. An empty text gives MLException 5 and no reply at all (network
 * down, server gone) MLException 7, the code the app takes for a network failure.
 */
package com.huawei.hms.mlsdk.translate.cloud;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.huawei.hms.ml.grs.GrsUtils;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.langdetect.internal.HeaderParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.Task;
import unnamed.TaskExecutor;

public class MLRemoteTranslator {
    public static final OkHttpClient CLIENT = new OkHttpClient();

    public final MLRemoteTranslateSetting setting;
    public volatile Call call;

    public MLRemoteTranslator(MLRemoteTranslateSetting setting) {
        this.setting = setting;
    }

    public Task<String> asyncTranslate(String text) {
        return TaskExecutor.callInBackground(() -> syncTranslate(text));
    }

    public String syncTranslate(String text) throws MLException {
        if (TextUtils.isEmpty(text)) {
            throw new MLException("Translate text is empty", 5);
        }
        JsonObject request = new JsonObject();
        request.addProperty("sourceLanguageCode", setting.getSourceLangCode());
        request.addProperty("targetLanguageCode", setting.getTargetLangCode());
        request.addProperty("text", text);
        String baseUrl = GrsUtils.addHttpsHeaders(GrsUtils.getUrls(MLApplication.getInstance().getAppContext(), false)).get(0);
        Request.Builder builder = new Request.Builder().url(baseUrl + "v1/translation/translate")
                .post(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), request.toString()));
        for (Map.Entry<String, String> header : new HeaderParams.Builder().build().getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        call = CLIENT.newCall(builder.build());
        try (Response response = call.execute()) {
            JsonObject body = new Gson().fromJson(response.body().string(), JsonObject.class);
            String retCode = body == null || !body.has("retCode") ? "" : body.get("retCode").getAsString();
            if (response.code() == 401) {
                throw "001001".equals(retCode) ? new MLException("Token is invalid or expired.", 19)
                        : new MLException("Identity authentication required.", 15);
            }
            if ("4003".equals(retCode) || "4005".equals(retCode)) {
                throw new MLException("The character number of translated has reached the upper limit.", 9);
            }
            if (response.code() != 200 || !"0".equals(retCode)) {
                throw new IllegalArgumentException("Failed to translate: " + response.code() + " " + retCode);
            }
            return body.getAsJsonObject("data").get("translatedText").getAsString();
        } catch (IOException e) {
            throw new MLException("Network unavailable: " + e.getMessage(), 7);
        }
    }

    public void stop() {
        Call current = call;
        if (current != null) {
            current.cancel();
        }
    }
}

/*
 * Stand-in for the vendor ML SDK's synthesis request body: the JSON POSTed to /v1/tts/text2audio.
 */
package com.huawei.hms.mlsdk.synthesis;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBody {
    public final TtsParams ttsParams;
    public final AudioParams audioParams;

    public RequestBody(TtsParams ttsParams, AudioParams audioParams) {
        this.ttsParams = ttsParams;
        this.audioParams = audioParams;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("text", ttsParams.text)
                .put("language", ttsParams.language)
                .put("person", audioParams.person)
                .put("speed", audioParams.speed)
                .put("volume", audioParams.volume)
                .put("pitch", audioParams.pitch)
                .put("audioFormat", audioParams.audioFormat);
    }
}

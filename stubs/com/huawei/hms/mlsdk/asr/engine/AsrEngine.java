/*
 * Stand-in for the vendor ML SDK's speech engine (AsrEngine) behind the capture screen. It hears
 * through the recogniser stand-in (MLAsrRecognizer and its MICROPHONE queue): create() starts one
 * recognition and reports state 1 (listening), then the final result or the error.
 */
package com.huawei.hms.mlsdk.asr.engine;

import android.os.Bundle;

import com.huawei.hms.mlsdk.asr.MLAsrListener;
import com.huawei.hms.mlsdk.asr.MLAsrRecognizer;

import java.util.UUID;

public class AsrEngine {
    private final AsrEngineConfig config;
    private final Callback callback;
    private MLAsrRecognizer recognizer;
    private String asrResult = "";

    public AsrEngine(AsrEngineConfig config, Callback callback) {
        this.config = config;
        this.callback = callback;
    }

    public void create() {
        String uuid = UUID.randomUUID().toString();
        recognizer = MLAsrRecognizer.createAsrRecognizer(null);
        recognizer.setAsrListener(new MLAsrListener() {
            @Override
            public void onStartListening() {
                callback.onState(1);
            }

            @Override
            public void onVoiceDataReceived(byte[] data, float energy, Bundle bundle) {
                callback.onEnergy(energy, data, bundle);
            }

            @Override
            public void onResults(Bundle results) {
                asrResult = results.getString(MLAsrRecognizer.RESULTS_RECOGNIZED);
                callback.onResult(new AsrResult(0, asrResult));
            }

            @Override
            public void onError(int error, String errorMessage) {
                callback.onError(new AsrError(error, error, errorMessage), uuid);
            }
        });
        recognizer.startRecognizing(null);
    }

    public String getAsrResult() {
        return asrResult;
    }

    public void destroy() {
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
    }

    public interface Callback {
        void onEnergy(double energy, byte[] buffer, Bundle bundle);

        void onError(AsrError error, String uuid);

        void onResult(AsrResult result);

        void onState(int state);
    }
}

/*
 * Stand-in for the vendor ML SDK's EngineBase: what SpeechSynthesisEngine builds on, its listener,
 * its config and the set of stopped tasks.
 */
package com.huawei.hms.mlsdk.synthesis;

import android.os.Bundle;

import com.huawei.hms.mlsdk.tts.engine.common.EngineConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class EngineBase {
    /**
     * Progress types: 0 audio starts, 2 the text range being spoken, 1 audio complete (extra
     * "interrupted").
     */
    public interface Listener {
        void onStart(String taskId);

        void onFinish(String taskId);

        void onError(String taskId, int errorCode, String message);

        void onWarning(String taskId, int warnCode, String message);

        void onProgress(String taskId, int progressType, Bundle extra);

        void onAudioAvailable(String taskId, byte[] data, int audioFormat, int startIndex, int endIndex, int sequence);
    }

    public Listener listener;
    public EngineConfig engineConfig;
    public final List<String> cancelledTasks = Collections.synchronizedList(new ArrayList<>());

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isTaskCancelled(String taskId) {
        return cancelledTasks.contains(taskId);
    }

    public void sendProgress(String taskId, int progressType, Bundle extra) {
        if (listener != null) {
            listener.onProgress(taskId, progressType, extra);
        }
    }

    public void sendAudioData(SynthesisRequest request, byte[] data, int audioFormat, int startIndex, int endIndex, int sequence) {
        if (listener != null && !isTaskCancelled(request.getTaskId())) {
            listener.onAudioAvailable(request.getTaskId(), data, audioFormat, startIndex, endIndex, sequence);
        }
    }

    public abstract EngineConfig getEngineConfig();

    public abstract void startSynthesis(SynthesisRequest request);

    public abstract void setEngineConfig(EngineConfig config);

    public abstract void stopSynthesis();
}

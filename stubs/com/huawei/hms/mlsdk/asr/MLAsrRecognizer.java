/*
 * Stand-in for the vendor ML SDK's speech recogniser (MLAsrRecognizer), a device and cloud
 * service that can't be had. Its microphone is MICROPHONE, a queue of what is said, as text:
 * each recognition hears the next entry and hands it back as the recognised text (there is no
 * audio, so no voice data is reported). Nothing said (an empty queue or a blank entry) gives error
 * 11204, nothing understood. Events reach the listener on the main thread, one recognition at a
 * time; destroy() ends the current one, and its events not yet delivered are dropped.
 */
package com.huawei.hms.mlsdk.asr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MLAsrRecognizer {
    public static final String RESULTS_RECOGNIZED = "results_recognized";

    public static final int ERR_NO_UNDERSTAND = 11204;

    public static final Queue<String> MICROPHONE = new ConcurrentLinkedQueue<>();

    public final Handler handler = new Handler(Looper.getMainLooper());

    public MLAsrListener listener;

    /** Counts recognitions; events of an earlier one are dropped. */
    public int session;

    public static MLAsrRecognizer createAsrRecognizer(Context context) {
        return new MLAsrRecognizer();
    }

    public void setAsrListener(MLAsrListener listener) {
        this.listener = listener;
    }

    public void startRecognizing(Intent intent) {
        int current = ++session;
        MLAsrListener target = listener;
        String speech = MICROPHONE.poll();
        post(current, target::onStartListening);
        if (speech == null || speech.trim().isEmpty()) {
            post(current, () -> target.onError(ERR_NO_UNDERSTAND, "No speech was understood."));
            return;
        }
        Bundle results = new Bundle();
        results.putString(RESULTS_RECOGNIZED, speech.trim());
        post(current, () -> target.onResults(results));
    }

    public void post(int current, Runnable event) {
        handler.post(() -> {
            if (current == session) {
                event.run();
            }
        });
    }

    public void destroy() {
        session++;
    }
}

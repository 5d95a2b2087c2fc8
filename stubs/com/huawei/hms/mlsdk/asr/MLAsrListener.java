/*
 * Stand-in for the vendor ML SDK's speech recogniser listener (MLAsrListener): the events
 * MLAsrRecognizer reports, on the main thread.
 */
package com.huawei.hms.mlsdk.asr;

import android.os.Bundle;

public interface MLAsrListener {
    void onStartListening();

    void onVoiceDataReceived(byte[] data, float energy, Bundle bundle);

    /** The recognised text is under MLAsrRecognizer.RESULTS_RECOGNIZED. */
    void onResults(Bundle results);

    void onError(int error, String errorMessage);
}

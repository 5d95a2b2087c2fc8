/*
 * Stand-in for the vendor ML SDK's MLTtsAudioFragment: a piece of synthesized 16 kHz 16-bit mono
 * PCM.
 */
package com.huawei.hms.mlsdk.tts;

public class MLTtsAudioFragment {
    public final byte[] audioData;

    public MLTtsAudioFragment(byte[] audioData) {
        this.audioData = audioData;
    }
}

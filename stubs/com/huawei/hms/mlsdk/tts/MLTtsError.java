/*
 * Stand-in for the vendor ML SDK's MLTtsError: a failed TTS task's error id and message.
 */
package com.huawei.hms.mlsdk.tts;

public class MLTtsError {
    public final int errorId;
    public final String errorMsg;

    public MLTtsError(int errorId, String errorMsg) {
        this.errorId = errorId;
        this.errorMsg = errorMsg;
    }

    public int getErrorId() {
        return errorId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

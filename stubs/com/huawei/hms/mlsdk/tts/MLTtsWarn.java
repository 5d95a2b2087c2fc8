/*
 * Stand-in for the vendor ML SDK's MLTtsWarn: a TTS task's warning id and message.
 */
package com.huawei.hms.mlsdk.tts;

public class MLTtsWarn {
    public final int warnId;
    public final String warnMsg;

    public MLTtsWarn(int warnId, String warnMsg) {
        this.warnId = warnId;
        this.warnMsg = warnMsg;
    }
}

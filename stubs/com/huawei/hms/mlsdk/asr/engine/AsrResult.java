/*
 * Stand-in for the vendor ML SDK's speech engine result (AsrResult): the text heard, and a return
 * code, 5 for a partial result and 0 for the final one.
 */
package com.huawei.hms.mlsdk.asr.engine;

public class AsrResult {
    private final int retCode;
    private final String text;

    public AsrResult(int retCode, String text) {
        this.retCode = retCode;
        this.text = text;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getText() {
        return text;
    }
}

/*
 * Stand-in for the vendor ML SDK's TtsParams: the text and language of a synthesis request.
 */
package com.huawei.hms.mlsdk.synthesis;

public class TtsParams {
    public final String text;
    public final String language;

    public TtsParams(String text, String language) {
        this.text = text;
        this.language = language;
    }
}

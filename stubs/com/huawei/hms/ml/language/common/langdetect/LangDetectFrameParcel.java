/*
 * Stand-in for the vendor ML SDK's LangDetectFrameParcel: the text to detect and how many
 * languages to return at most.
 */
package com.huawei.hms.ml.language.common.langdetect;

public class LangDetectFrameParcel {
    public final String text;
    public final int maxResults;

    public LangDetectFrameParcel(String text, int maxResults) {
        this.text = text;
        this.maxResults = maxResults;
    }
}

/*
 * Stand-in for the vendor ML SDK's LangDetectParcel: one detected language and its probability.
 */
package com.huawei.hms.ml.language.common.langdetect;

public class LangDetectParcel {
    public final String languageCode;
    public final float prob;

    public LangDetectParcel(String languageCode, float prob) {
        this.languageCode = languageCode;
        this.prob = prob;
    }
}

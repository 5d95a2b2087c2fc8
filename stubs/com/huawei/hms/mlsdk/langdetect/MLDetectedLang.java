/*
 * Stand-in for the vendor ML SDK's MLDetectedLang: a detected language code and its score.
 */
package com.huawei.hms.mlsdk.langdetect;

public class MLDetectedLang {
    public final float probability;
    public final String langCode;

    public MLDetectedLang(float probability, String langCode) {
        this.probability = probability;
        this.langCode = langCode;
    }

    public float getProbability() {
        return probability;
    }

    public String getLangCode() {
        return langCode;
    }
}

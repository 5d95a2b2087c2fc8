package com.huawei.hms.mlsdk.langdetect.cloud.bo;

import com.huawei.hms.ml.common.utils.KeepOriginal;

/**
 * Language object.
 *
 */
public class Language {
    /**
     * Filled from a detection result. Unset fields stay null and 0.0f, and the getters return them
     * unchanged.
     */
    @KeepOriginal
    public String language;

    @KeepOriginal
    public float score;

    /**
     * Get the detection language code.
     * @return Detection language code.
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Get the credibility of language detection.
     * @return Credibility of language detection.
     */
    public float getScore() {
        return score;
    }

}

/*
 * Holds a fixed source and target language code pair, built through the nested Factory, whose
 * setters chain and whose create copies the current codes into a new setting. equals and hashCode
 * both read only the two codes and accept null through Objects, so settings with the same pair act
 * as one key in hash-based maps.
 */
package com.huawei.hms.mlsdk.translate.local;

import com.huawei.hms.ml.common.utils.KeepOriginal;

import java.util.Objects;

/**
 * The language pair of an on-device translator. Two settings with the same pair are equal, so
 * they share one translator.
 */
public class MLLocalTranslateSetting {
    public final String sourceLangCode;
    public final String targetLangCode;

    public MLLocalTranslateSetting(String sourceLangCode, String targetLangCode) {
        this.sourceLangCode = sourceLangCode;
        this.targetLangCode = targetLangCode;
    }

    @KeepOriginal
    public String getSourceLangCode() {
        return sourceLangCode;
    }

    @KeepOriginal
    public String getTargetLangCode() {
        return targetLangCode;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof makes null give false and lets a subclass instance compare equal when its
        // pair matches.
        return obj instanceof MLLocalTranslateSetting
                && Objects.equals(sourceLangCode, ((MLLocalTranslateSetting) obj).sourceLangCode)
                && Objects.equals(targetLangCode, ((MLLocalTranslateSetting) obj).targetLangCode);
    }

    @Override
    public int hashCode() {
        // Must stay in step with equals: both read exactly the two codes.
        return Objects.hash(sourceLangCode, targetLangCode);
    }

    public static class Factory {
        /**
         * Null until set; create passes unset codes through as null.
         */
        public String sourceLangCode;
        public String targetLangCode;

        @KeepOriginal
        public Factory setSourceLangCode(String sourceLangCode) {
            this.sourceLangCode = sourceLangCode;
            return this;
        }

        @KeepOriginal
        public Factory setTargetLangCode(String targetLangCode) {
            this.targetLangCode = targetLangCode;
            return this;
        }

        @KeepOriginal
        public MLLocalTranslateSetting create() {
            return new MLLocalTranslateSetting(sourceLangCode, targetLangCode);
        }
    }
}

/*
 * Stand-in for the vendor ML SDK's MLRemoteTranslateSetting: the language pair of a cloud
 * translator.
 */
package com.huawei.hms.mlsdk.translate.cloud;

public class MLRemoteTranslateSetting {
    public final String sourceLangCode;
    public final String targetLangCode;

    public MLRemoteTranslateSetting(String sourceLangCode, String targetLangCode) {
        this.sourceLangCode = sourceLangCode;
        this.targetLangCode = targetLangCode;
    }

    public String getSourceLangCode() {
        return sourceLangCode;
    }

    public String getTargetLangCode() {
        return targetLangCode;
    }

    public static class Factory {
        public String sourceLangCode;
        public String targetLangCode;

        public Factory setSourceLangCode(String sourceLangCode) {
            this.sourceLangCode = sourceLangCode;
            return this;
        }

        public Factory setTargetLangCode(String targetLangCode) {
            this.targetLangCode = targetLangCode;
            return this;
        }

        public MLRemoteTranslateSetting create() {
            return new MLRemoteTranslateSetting(sourceLangCode, targetLangCode);
        }
    }
}

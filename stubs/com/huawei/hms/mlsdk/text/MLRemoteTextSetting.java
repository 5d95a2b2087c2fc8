/*
 * Stand-in for the vendor ML SDK's cloud text recognition settings.
 */
package com.huawei.hms.mlsdk.text;

import java.util.List;

public class MLRemoteTextSetting {
    private final int textDensityScene;
    private final List<String> languageList;
    private final String borderType;

    private MLRemoteTextSetting(int textDensityScene, List<String> languageList, String borderType) {
        this.textDensityScene = textDensityScene;
        this.languageList = languageList;
        this.borderType = borderType;
    }

    public static class Factory {
        private int textDensityScene;
        private List<String> languageList;
        private String borderType;

        public Factory setTextDensityScene(int textDensityScene) {
            this.textDensityScene = textDensityScene;
            return this;
        }

        public Factory setLanguageList(List<String> languageList) {
            this.languageList = languageList;
            return this;
        }

        public Factory setBorderType(String borderType) {
            this.borderType = borderType;
            return this;
        }

        public MLRemoteTextSetting create() {
            return new MLRemoteTextSetting(textDensityScene, languageList, borderType);
        }
    }
}

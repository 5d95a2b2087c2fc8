/*
 * Stand-in for the vendor ML SDK's speech engine settings (AsrEngineConfig), read from the
 * capture screen's extras: "FEATURE" (11, the default, shows partial results) and "LANGUAGE".
 */
package com.huawei.hms.mlsdk.asr.engine;

import android.os.Bundle;

public class AsrEngineConfig {
    private int feature = 11;
    private String language;

    public AsrEngineConfig load(Bundle extras) {
        if (extras != null) {
            feature = extras.getInt("FEATURE", feature);
            language = extras.getString("LANGUAGE", language);
        }
        return this;
    }

    public int getFeature() {
        return feature;
    }

    public String getLanguage() {
        return language;
    }
}

/*
 * Stand-in for the vendor ML SDK's TranslateOptionsParcel: the language pair and the app's
 * settings bundle.
 */
package com.huawei.hms.ml.language.common.translate;

import android.os.Bundle;

public class TranslateOptionsParcel {
    public final String sourceLanguage;
    public final String targetLanguage;
    public final Bundle bundle;

    public TranslateOptionsParcel(String sourceLanguage, String targetLanguage, Bundle bundle) {
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.bundle = bundle;
    }
}

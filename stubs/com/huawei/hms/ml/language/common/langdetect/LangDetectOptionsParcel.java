/*
 * Stand-in for the vendor ML SDK's LangDetectOptionsParcel: the trusted threshold and the app's
 * settings bundle.
 */
package com.huawei.hms.ml.language.common.langdetect;

import android.os.Bundle;

public class LangDetectOptionsParcel {
    public final float threshold;
    public final Bundle bundle;

    public LangDetectOptionsParcel(float threshold, Bundle bundle) {
        this.threshold = threshold;
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}

/*
 * Stand-in for the vendor ML SDK's TextDetectorOptionsParcel: the language the text is expected
 * in, the detection mode and the app's settings bundle.
 */
package com.huawei.hms.ml.common.ocr;

import android.os.Bundle;

public class TextDetectorOptionsParcel {
    public final String hintedLanguage;
    public final int detectMode;
    public final Bundle bundle;

    public TextDetectorOptionsParcel(String hintedLanguage, int detectMode, Bundle bundle) {
        this.hintedLanguage = hintedLanguage;
        this.detectMode = detectMode;
        this.bundle = bundle;
    }
}

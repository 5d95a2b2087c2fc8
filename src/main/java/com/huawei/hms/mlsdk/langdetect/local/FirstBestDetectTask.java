/*
 * Callable that runs a first-best detection for one detector and text, so the detector can hand
 * the work to a background executor.
 */
package com.huawei.hms.mlsdk.langdetect.local;

import java.util.concurrent.Callable;

public class FirstBestDetectTask implements Callable {

    public final MLLocalLangDetector detector;
    public final String text;

    public FirstBestDetectTask(MLLocalLangDetector detector, String text) {
        this.detector = detector;
        this.text = text;
    }

    @Override
    public Object call() throws Exception {
        // An MLException from the detection, such as for empty or overlong text, propagates out of
        // call to the executor.
        return MLLocalLangDetector.runFirstBestDetect(detector, text);
    }
}

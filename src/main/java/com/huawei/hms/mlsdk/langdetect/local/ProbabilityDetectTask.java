/*
 * Callable that runs a probability detection for one detector and text, so the detector can hand
 * the work to a background executor.
 */
package com.huawei.hms.mlsdk.langdetect.local;

import java.util.concurrent.Callable;

public class ProbabilityDetectTask implements Callable {

    public final MLLocalLangDetector detector;
    public final String text;

    public ProbabilityDetectTask(MLLocalLangDetector detector, String text) {
        this.detector = detector;
        this.text = text;
    }

    @Override
    public Object call() throws Exception {
        // Returns the raw list of languages with their probabilities, which is empty when the
        // bridge gives back nothing.
        return MLLocalLangDetector.runProbabilityDetect(detector, text);
    }
}

/*
 * Wraps one detector and its text so TaskExecutor can run probability detection, returning the
 * filtered list of detected languages from MLRemoteLangDetector.callProbabilityDetect.
 */
package com.huawei.hms.mlsdk.langdetect.cloud;

import java.util.concurrent.Callable;

public class ProbabilityDetectCallable implements Callable {
    public final MLRemoteLangDetector detector;
    public final String text;

    public ProbabilityDetectCallable(MLRemoteLangDetector detector, String text) {
        this.detector = detector;
        this.text = text;
    }

    @Override
    public Object call() throws Exception {
        return MLRemoteLangDetector.callProbabilityDetect(detector, text);
    }
}

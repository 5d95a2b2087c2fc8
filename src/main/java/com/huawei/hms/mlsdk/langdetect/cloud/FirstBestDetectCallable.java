/*
 * Wraps one detector and its text so TaskExecutor can run first-best language detection, returning
 * the language code or "unknown" from MLRemoteLangDetector.callFirstBestDetect.
 */
package com.huawei.hms.mlsdk.langdetect.cloud;

import java.util.concurrent.Callable;

public class FirstBestDetectCallable
    implements Callable {
    public final MLRemoteLangDetector detector;

    public final String text;

    public FirstBestDetectCallable(MLRemoteLangDetector detector, String text) {
        this.detector = detector;
        this.text = text;
    }

    @Override
    public Object call() throws Exception {
        return MLRemoteLangDetector.callFirstBestDetect(detector,
            text);
    }
}

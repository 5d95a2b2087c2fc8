/*
 * Background callable used by asyncTranslate when the source and target codes match. It logs that
 * fact and returns the text untouched, whether it is null, empty or over-long.
 */
package com.huawei.hms.mlsdk.translate.local;

import com.huawei.hms.ml.common.utils.SmartLog;

import java.util.concurrent.Callable;

public class SameLanguageTask implements Callable<String> {
    public final String text;
    public final MLLocalTranslator translator;

    public SameLanguageTask(MLLocalTranslator translator, String text) {
        this.translator = translator;
        this.text = text;
    }

    @Override
    public String call() throws Exception {
        SmartLog.d(MLLocalTranslator.TAG, "asyncTranslate sourceLanguage equals targetLanguage");
        return this.text;
    }
}

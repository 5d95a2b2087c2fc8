/*
 * Matches TranslateToTargetAsync except that it calls MLLocalTranslator.translateWithAssetsAsync.
 * It passes the previous step's text as Chinese ("zh") and the stored target language, then
 * returns that task for the chain to continue.
 */
package com.huawei.hms.mlsdk.translate.local;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.common.MLException;

import unnamed.Continuation;
import unnamed.Task;

/**
 * Translates the intermediate Chinese text into the target language
 */
public class TranslateToTargetSync implements Continuation<String, Task<String>> {
    public final String targetLanguage;

    public final MLLocalTranslator translator;

    public TranslateToTargetSync(MLLocalTranslator translator, String targetLanguage) {
        this.translator = translator;
        this.targetLanguage = targetLanguage;
    }

    @Override
    public Task<String> then(Task<String> task) throws MLException {
        // A failed previous step lowers the getPendingTasks counter and then throws MLException
        // code 2 instead of returning a task.
        if (!task.isSuccessful()) {
            MLLocalTranslator.getPendingTasks(translator).decrementAndGet();
            throw new MLException("No Translate model in device", 2);
        }
        String pivotText = task.getResult();
        SmartLog.i("MLLocalTranslator", "translate to targetLanguage: " + targetLanguage);
        return MLLocalTranslator.translateWithAssetsAsync(translator, pivotText, "zh", targetLanguage);
    }
}

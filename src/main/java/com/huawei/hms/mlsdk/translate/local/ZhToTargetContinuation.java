package com.huawei.hms.mlsdk.translate.local;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.common.MLException;

import unnamed.Continuation;
import unnamed.Task;

/**
 * The second hop of an async variant-to-variant translation, from "zh" to the target language.
 */
public class ZhToTargetContinuation implements Continuation<String, Task<String>> {
    public final String targetLanguage;
    public final MLLocalTranslator translator;

    public ZhToTargetContinuation(MLLocalTranslator translator, String targetLanguage) {
        this.translator = translator;
        this.targetLanguage = targetLanguage;
    }

    @Override
    public Task<String> then(Task<String> task) throws MLException {
        // A failed first hop becomes code 2 "No Translate model in device", and its original cause
        // is dropped. The failed hop's task has already released its pending count.
        if (!task.isSuccessful()) {
            throw new MLException("No Translate model in device", 2);
        }
        String result = task.getResult();
        SmartLog.i(MLLocalTranslator.TAG, "translate to targetLanguage: " + this.targetLanguage);
        return MLLocalTranslator.routeAsyncTranslate(this.translator, result, "zh", this.targetLanguage);
    }
}

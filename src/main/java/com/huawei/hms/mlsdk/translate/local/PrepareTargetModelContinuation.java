/*
 * Second step of preparedModel. Once the source-model step has finished, whether it succeeded or
 * not, this starts the same download-if-needed step for the target model with the stored strategy
 * and listener.
 */
package com.huawei.hms.mlsdk.translate.local;

import com.huawei.hms.mlsdk.model.download.MLModelDownloadListener;
import com.huawei.hms.mlsdk.model.download.MLModelDownloadStrategy;

import unnamed.Continuation;
import unnamed.Task;

public class PrepareTargetModelContinuation implements Continuation<Void, Task<Void>> {
    public final MLLocalTranslatorModel model;
    public final MLModelDownloadListener listener;
    public final MLModelDownloadStrategy strategy;
    public final MLLocalTranslator translator;

    public PrepareTargetModelContinuation(MLLocalTranslator translator, MLLocalTranslatorModel model, MLModelDownloadStrategy strategy, MLModelDownloadListener listener) {
        this.translator = translator;
        this.model = model;
        this.strategy = strategy;
        this.listener = listener;
    }

    @Override
    public Task<Void> then(Task<Void> task) throws Exception {
        return MLLocalTranslator.downloadModelIfNeed(this.translator, this.model, this.strategy, this.listener);
    }
}

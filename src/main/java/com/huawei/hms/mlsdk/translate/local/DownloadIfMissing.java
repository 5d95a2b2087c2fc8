package com.huawei.hms.mlsdk.translate.local;

import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.model.download.MLModelDownloadListener;
import com.huawei.hms.mlsdk.model.download.MLModelDownloadStrategy;
import com.huawei.hms.mlsdk.model.download.MLRemoteModel;

import unnamed.Continuation;
import unnamed.Task;
import unnamed.TaskExecutor;

/**
 * Downloads the model when the preceding check reports that it is not on the device yet
 */
public class DownloadIfMissing implements Continuation<Boolean, Task<Void>> {

    public final MLModelDownloadListener listener;

    public final MLLocalTranslator translator;

    public final MLRemoteModel model;

    public final MLModelDownloadStrategy strategy;

    public DownloadIfMissing(MLLocalTranslator translator, MLRemoteModel model, MLModelDownloadStrategy strategy,
        MLModelDownloadListener listener) {
        this.translator = translator;
        this.model = model;
        this.strategy = strategy;
        this.listener = listener;
    }

    /**
     * A failed check is rethrown as it is when it is an MLException or a RuntimeException, otherwise
     * wrapped with it as the cause, so callers see the original error.
     */
    @Override
    public Task<Void> then(Task<Boolean> task) throws MLException {
        if (!task.isSuccessful()) {
            Exception e = task.getException();
            if (e instanceof MLException) {
                throw (MLException) e;
            }
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new RuntimeException(e);
        }
        // False means the model is not on the device, so the model manager downloads it; true
        // skips the download and runs ModelExistsTask instead.
        if (!task.getResult()) {
            return MLLocalTranslator.getModelManager(translator).downloadModel(model, strategy, listener);
        } else {
            return TaskExecutor.callInBackground(new ModelExistsTask(this));
        }
    }
}

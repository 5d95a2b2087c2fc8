/*
 * A background callable that does no work. It logs, under the translator's tag, that the given
 * remote model is already downloaded, and then finishes with a null result.
 */
package com.huawei.hms.mlsdk.translate.local;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.model.download.MLRemoteModel;

import java.util.concurrent.Callable;

public class AlreadyDownloadedTask implements Callable<Void> {
    public final MLRemoteModel model;
    public final MLLocalTranslator translator;

    public AlreadyDownloadedTask(MLLocalTranslator translator, MLRemoteModel model) {
        this.translator = translator;
        this.model = model;
    }

    @Override
    public Void call() throws MLException {
        // Returning null lets downloadModelIfNeed hand back a Task<Void> that completes without
        // asking the model manager anything.
        SmartLog.d(MLLocalTranslator.TAG, "downloadModelIfNeed model " + this.model.getModelName() + " already download");
        return null;
    }
}

/*
 * A background callable that only logs that the owning DownloadIfMissing's model is already
 * downloaded, and then completes with null. It starts no check or download of its own.
 */
package com.huawei.hms.mlsdk.translate.local;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.common.MLException;

import java.util.concurrent.Callable;

public class ModelExistsTask implements Callable<Void> {
    public final DownloadIfMissing owner;

    public ModelExistsTask(DownloadIfMissing owner) {
        this.owner = owner;
    }

    @Override
    public Void call() throws MLException {
        SmartLog.d(MLLocalTranslator.TAG, "downloadModelIfNeed model " + this.owner.model.getModelName() + " already download");
        return null;
    }
}

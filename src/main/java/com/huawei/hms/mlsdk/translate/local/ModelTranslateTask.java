/*
 * Runs the on-device engine for one model-file hop. It uses the continuation's languages, text and
 * model name, plus the canonical path of the model file found, and returns the translated text,
 * which it also logs at info level.
 */
package com.huawei.hms.mlsdk.translate.local;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.translate.engine.LocalTranslateEngine;

import java.io.File;
import java.util.concurrent.Callable;

public class ModelTranslateTask implements Callable<String> {
    public final ModelFileContinuation continuation;
    public final File modelFile;

    public ModelTranslateTask(ModelFileContinuation continuation, File modelFile) {
        this.continuation = continuation;
        this.modelFile = modelFile;
    }

    @Override
    public String call() throws MLException {
        String result;
        try {
            String canonicalPath = this.modelFile.getCanonicalPath();
            result = new LocalTranslateEngine(MLLocalTranslator.getApplication(this.continuation.translator), this.continuation.sourceLanguage, this.continuation.targetLanguage, canonicalPath, this.continuation.model.getModelName(), this.continuation.text).translate();
            SmartLog.i(MLLocalTranslator.TAG, this.continuation.sourceLanguage + "2" + this.continuation.targetLanguage + " translate result is: " + result);
        } catch (RuntimeException e) {
            SmartLog.e(MLLocalTranslator.TAG, "translateImpl get model path failed (RuntimeException)");
            throw new MLException("get model path failed :" + e.getMessage(), 2);
        } catch (Exception e) {
            SmartLog.e(MLLocalTranslator.TAG, "translateImpl get model path failed");
            throw new MLException("get model path failed :" + e.getMessage(), 2);
        } finally {
            MLLocalTranslator.getPendingTasks(this.continuation.translator).decrementAndGet();
        }
        return result;
    }
}

/*
 * Second step of an async model-file hop. It receives the task that looked up the newest model
 * file, checks the text, and starts ModelTranslateTask in the background with the file that was
 * found.
 */
package com.huawei.hms.mlsdk.translate.local;

import android.text.TextUtils;

import com.huawei.hms.mlsdk.common.MLException;

import java.io.File;

import unnamed.Continuation;
import unnamed.Task;
import unnamed.TaskExecutor;

public class ModelFileContinuation implements Continuation<File, Task<String>> {
    public final MLLocalTranslatorModel model;
    public final String sourceLanguage;
    public final String targetLanguage;
    public final String text;
    public final MLLocalTranslator translator;

    public ModelFileContinuation(MLLocalTranslator translator, String text, String sourceLanguage, String targetLanguage, MLLocalTranslatorModel model) {
        this.translator = translator;
        this.text = text;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.model = model;
    }

    @Override
    public Task<String> then(Task<File> task) throws Exception {
        // Every exit before ModelTranslateTask starts releases the hop's pending count here,
        // because that task's finally does the release otherwise. A failed lookup is rethrown
        // unchanged.
        if (!task.isSuccessful()) {
            MLLocalTranslator.getPendingTasks(this.translator).decrementAndGet();
            throw task.getException();
        }
        if (TextUtils.isEmpty(this.text)) {
            MLLocalTranslator.getPendingTasks(this.translator).decrementAndGet();
            throw new MLException("Translate text is empty", 5);
        }
        // These are the same limits as the sync path: null or empty text, or more than 5000 chars,
        // fails with code 5.
        if (this.text.length() > 5000) {
            MLLocalTranslator.getPendingTasks(this.translator).decrementAndGet();
            throw new MLException("Translate source text is too long", 5);
        }
        return TaskExecutor.callInBackground(new ModelTranslateTask(this, task.getResult()));
    }
}

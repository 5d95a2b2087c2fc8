/*
 * Runs one Chinese-variant translation as a Callable, building a LocalTranslateEngine from the
 * translator's application with an empty model path and name. Any failure, including the engine's
 * no-result error, is logged and rethrown as an MLException with code 2 that carries the cause's
 * message.
 */
package com.huawei.hms.mlsdk.translate.local;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.mlsdk.translate.engine.LocalTranslateEngine;

import java.util.concurrent.Callable;

/**
 * Converts between Chinese variants with the assets model, which needs no downloaded file. It
 * decrements the translator's pending count exactly once, on success or failure.
 */
public class AssetTranslateTask implements Callable<String> {
    public final MLLocalTranslator translator;
    public final String sourceLanguage;
    public final String targetLanguage;
    public final String text;

    public AssetTranslateTask(MLLocalTranslator translator, String sourceLanguage, String targetLanguage, String text) {
        this.translator = translator;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.text = text;
    }

    @Override
    public String call() throws MLException {
        try {
            return new LocalTranslateEngine(MLLocalTranslator.getApplication(translator), sourceLanguage, targetLanguage,
                    "", "", text).translate();
        } catch (Exception e) {
            SmartLog.e(MLLocalTranslator.TAG, "translateWithAssetsAsync translate failed");
            throw new MLException("translate failed :" + e.getMessage(), 2);
        } finally {
            // Done in finally so the translator's pending count drops whether the translation
            // returns or throws; otherwise a failure would leave the count one too high.
            MLLocalTranslator.getPendingTasks(translator).decrementAndGet();
        }
    }
}

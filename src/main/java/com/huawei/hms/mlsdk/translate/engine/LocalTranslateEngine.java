package com.huawei.hms.mlsdk.translate.engine;

import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLException;
import com.huawei.hms.ml.language.common.translate.TranslateFrameParcel;
import com.huawei.hms.ml.language.common.translate.TranslateOptionsParcel;

/**
 * One translation on the device: the text, its language pair and the model folder and name that
 * translate it (both empty for the Chinese variants, which need no downloaded model).
 */
public class LocalTranslateEngine {
    public final MLApplication application;
    public final String sourceLanguage;
    public final String targetLanguage;
    public final String modelPath;
    public final String modelName;
    public final String text;

    public LocalTranslateEngine(MLApplication application, String sourceLanguage, String targetLanguage,
            String modelPath, String modelName, String text) {
        this.application = application;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.modelPath = modelPath;
        this.modelName = modelName;
        this.text = text;
    }

    /**
     * Fails with code 2 when the engine gives no translation.
     */
    public String translate() throws Exception {
        String result = TranslatorManager.getInstance().translate(application.toBundle(),
                new TranslateFrameParcel(text, modelPath, modelName),
                new TranslateOptionsParcel(sourceLanguage, targetLanguage, application.toBundle()));
        if (result == null) {
            throw new MLException("No translation from the on-device engine", 2);
        }
        return result;
    }
}

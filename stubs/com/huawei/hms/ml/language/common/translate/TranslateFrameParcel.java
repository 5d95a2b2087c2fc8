/*
 * Stand-in for the vendor ML SDK's TranslateFrameParcel: the text and the folder and name of the
 * model that translates it.
 */
package com.huawei.hms.ml.language.common.translate;

public class TranslateFrameParcel {
    public final String sourceText;
    public final String modelPath;
    public final String modelName;

    public TranslateFrameParcel(String sourceText, String modelPath, String modelName) {
        this.sourceText = sourceText;
        this.modelPath = modelPath;
        this.modelName = modelName;
    }
}

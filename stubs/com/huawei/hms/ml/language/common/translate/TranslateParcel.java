/*
 * Stand-in for the vendor ML SDK's TranslateParcel: the translated text.
 */
package com.huawei.hms.ml.language.common.translate;

public class TranslateParcel {
    public final String translateResult;

    public TranslateParcel(String translateResult) {
        this.translateResult = translateResult;
    }
}

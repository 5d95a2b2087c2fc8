/*
 * Stand-in for the on-device OCR engine's RecognizedLanguage, which the first commit lacks: a
 * language code and its confidence.
 */
package com.huawei.hms.mlkit.ocr;

public class RecognizedLanguage {
    public String language;
    public double confidence;
}

/*
 * Stand-in for the on-device OCR engine's LanguageResult, which the first commit lacks: the
 * languages found in an item.
 */
package com.huawei.hms.mlkit.ocr;

public class LanguageResult {
    public RecognizedLanguage[] languages;
}

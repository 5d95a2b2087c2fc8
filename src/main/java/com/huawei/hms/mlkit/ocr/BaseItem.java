/*
 * Common base giving each OCR item a LanguageResult that mergeResults reads.
 */
package com.huawei.hms.mlkit.ocr;

/**
 * base item
 *
 */
public class BaseItem  {
    public LanguageResult result;
}

/*
 * Whole-frame OCR output; detect reads its blocks, language and confidence.
 */
package com.huawei.hms.mlkit.ocr;

/**
 * text result
 *
 */
public class TextResult {
    public TextBlock[] blocks;
    public String language;
    public double confidence;
    public String text;
}

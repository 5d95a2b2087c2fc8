/*
 * Line of TextWords; detect turns each word into one line result.
 */
package com.huawei.hms.mlkit.ocr;

/**
 * text line
 *
 */
public class TextLine extends BaseItem {
    public TextWord[] words;
}

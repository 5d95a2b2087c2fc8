/*
 * OCR block: its lines, text, confidence and outline Quad, read by detect.
 */
package com.huawei.hms.mlkit.ocr;

/**
 * text block
 *
 */
public class TextBlock extends BaseItem {

    public TextLine[] lines;

    public String text;

    public double confidence;

    public Quad bounds;

    public Quad getBounds() {
        return bounds;
    }
}

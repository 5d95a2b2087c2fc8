/*
 * Word-level OCR item; getElements returns a copy of the array, so replacing its entries leaves
 * the word unchanged.
 */
package com.huawei.hms.mlkit.ocr;

/**
 * text word
 *
 */
public class TextWord {
    public String text;

    public double confidence;

    public Quad bounds;

    public TextElement[] elements;

    public Quad getBounds() {
        return bounds;
    }

    public TextElement[] getElements() {
        return elements == null ? null : elements.clone();
    }
}

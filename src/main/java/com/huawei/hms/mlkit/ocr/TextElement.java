/*
 * Smallest recognized unit; detect turns each into one ElementParcel.
 */
package com.huawei.hms.mlkit.ocr;

/**
 * text element
 *
 */
public class TextElement extends BaseItem {
    public String text;
    public double confidence;
    public Quad bounds;

    public Quad getBounds() {
        return bounds;
    }
}

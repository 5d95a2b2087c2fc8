/*
 * Origin plus size; detect fills it from a Rect's edges.
 */
package com.huawei.hms.mlkit.ocr;

/**
 * rect box
 *
 */
public class RectBox {
    public int left;
    public int top;
    public int width;
    public int height;
}

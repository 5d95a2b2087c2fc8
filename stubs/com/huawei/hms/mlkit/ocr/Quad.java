/*
 * Stand-in for the on-device OCR engine's Quad, which the first commit lacks: a polygon, its
 * vertices in order.
 */
package com.huawei.hms.mlkit.ocr;

public class Quad {
    public Vertex[] vertices;
}

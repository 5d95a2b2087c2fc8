/*
 * Stand-in for the on-device OCR engine's Vertex, which the first commit lacks: one point of a
 * polygon.
 */
package com.huawei.hms.mlkit.ocr;

public class Vertex {
    public int x;
    public int y;
}

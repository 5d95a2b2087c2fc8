/*
 * Stand-in for the on-device OCR engine's BlockResult, which the first commit lacks: a block as
 * TextRecognizerDelegate hands it on (box as left, top, width and height).
 */
package com.huawei.hms.mlkit.ocr;

import android.graphics.Point;

import java.util.List;

public class BlockResult {
    public String text;
    public float confidence;
    public RectBox bounds;
    public Point[] corners;
    public List<LineResult> lines;

    public RectBox getBounds() {
        return bounds;
    }
}

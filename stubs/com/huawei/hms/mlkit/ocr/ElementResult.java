/*
 * Stand-in for the on-device OCR engine's ElementResult, which the first commit lacks: a word as
 * TextRecognizerDelegate hands it on.
 */
package com.huawei.hms.mlkit.ocr;

import android.graphics.Point;
import android.graphics.Rect;

public class ElementResult {
    public String text;
    public float confidence;
    public Rect bounds;
    public Point[] corners;
}

/*
 * Stand-in for the on-device OCR engine's LineResult, which the first commit lacks: a line as
 * TextRecognizerDelegate hands it on; language code 0 means none was found.
 */
package com.huawei.hms.mlkit.ocr;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

public class LineResult {
    public String text;
    public float confidence;
    public Rect bounds;
    public Point[] corners;
    public List<ElementResult> elements;
    public int blockIndex;
    public int languageCode;

    public int getLanguageCode() {
        return languageCode;
    }
}

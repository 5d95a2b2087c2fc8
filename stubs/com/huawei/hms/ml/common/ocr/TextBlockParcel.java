/*
 * Stand-in for the vendor ML SDK's TextBlockParcel: one block of text with its border, corners
 * and lines.
 */
package com.huawei.hms.ml.common.ocr;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

public class TextBlockParcel {
    public final String text;
    public final float confidence;
    public final Rect bounds;
    public final List<Point> corners;
    public final List<LineParcel> lines;

    public TextBlockParcel(String text, float confidence, Rect bounds, List<Point> corners, List<LineParcel> lines) {
        this.text = text;
        this.confidence = confidence;
        this.bounds = bounds;
        this.corners = corners;
        this.lines = lines;
    }
}

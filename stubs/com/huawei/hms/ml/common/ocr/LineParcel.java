/*
 * Stand-in for the vendor ML SDK's LineParcel: one line of text with its border, corners,
 * language, elements, place in its block and angle in degrees.
 */
package com.huawei.hms.ml.common.ocr;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

public class LineParcel {
    public final String text;
    public final float confidence;
    public final Rect bounds;
    public final List<Point> corners;
    public final String language;
    public final List<ElementParcel> elements;
    public final int blockIndex;
    public final int lineIndex;
    public final boolean vertical;
    public final float orientation;

    public LineParcel(String text, float confidence, Rect bounds, List<Point> corners, String language,
            List<ElementParcel> elements, int blockIndex, int lineIndex, boolean vertical, float orientation) {
        this.text = text;
        this.confidence = confidence;
        this.bounds = bounds;
        this.corners = corners;
        this.language = language;
        this.elements = elements;
        this.blockIndex = blockIndex;
        this.lineIndex = lineIndex;
        this.vertical = vertical;
        this.orientation = orientation;
    }
}

/*
 * Stand-in for the vendor ML SDK's ElementParcel: one word with its border, corners and language.
 */
package com.huawei.hms.ml.common.ocr;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

public class ElementParcel {
    public final String text;
    public final float confidence;
    public final Rect bounds;
    public final List<Point> corners;
    public final String language;

    public ElementParcel(String text, float confidence, Rect bounds, List<Point> corners, String language) {
        this.text = text;
        this.confidence = confidence;
        this.bounds = bounds;
        this.corners = corners;
        this.language = language;
    }
}

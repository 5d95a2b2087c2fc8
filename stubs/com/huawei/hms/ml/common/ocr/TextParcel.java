/*
 * Stand-in for the vendor ML SDK's TextParcel: the text read from a picture, as blocks; empty
 * when nothing was read.
 */
package com.huawei.hms.ml.common.ocr;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class TextParcel {
    public final String language;
    public final float confidence;
    public final Rect bounds;
    public final List<Point> corners;
    public final String detectedLanguage;
    public final List<TextBlockParcel> blocks;

    public TextParcel() {
        this(null, 0, new Rect(), new ArrayList<>(), null, new ArrayList<>());
    }

    public TextParcel(String language, float confidence, Rect bounds, List<Point> corners, String detectedLanguage,
            List<TextBlockParcel> blocks) {
        this.language = language;
        this.confidence = confidence;
        this.bounds = bounds;
        this.corners = corners;
        this.detectedLanguage = detectedLanguage;
        this.blocks = blocks;
    }
}

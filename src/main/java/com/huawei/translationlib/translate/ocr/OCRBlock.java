/*
 * Holds one piece of recognized text with its bounding rectangle, label, rotation angle and origin
 * point, and can be written to and rebuilt from an Android Parcel through CREATOR.
 */
package com.huawei.translationlib.translate.ocr;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.OCRBlockCreator;

/**
 * Only text, bounds and label cross the parcel. Angle and origin are not written, so they
 * come back as 0 and null.
 */
public class OCRBlock implements Parcelable {
    public static final Creator<OCRBlock> CREATOR = new OCRBlockCreator();

    public Rect bounds;

    public float angle;

    public String label;

    public Point origin;

    public String text;

    /**
     * All three fields start null and the angle starts at 0.
     */
    public OCRBlock() {
        this(null, null, null);
    }

    /**
     * Reads text, bounds, then label, the exact order writeToParcel writes them; changing one
     * order without the other mixes up the fields.
     */
    public OCRBlock(Parcel parcel) {
        this(parcel.readString(), (Rect) parcel.readParcelable(Rect.class.getClassLoader()), parcel.readString());
    }

    public OCRBlock(String text, Rect bounds, String label) {
        this.text = text;
        this.bounds = bounds;
        this.label = label;
    }

    public int describeContents() {
        return 0;
    }

    public Rect getBounds() {
        return this.bounds;
    }

    public float getAngle() {
        return this.angle;
    }

    public String getLabel() {
        return this.label;
    }

    public Point getOrigin() {
        return this.origin;
    }

    public String getText() {
        return this.text;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setOrigin(Point point) {
        this.origin = point;
    }

    /**
     * The flags are passed on to the nested Rect.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.text);
        parcel.writeParcelable(this.bounds, i);
        parcel.writeString(this.label);
    }
}

/*
 * Holds the output of image segmentation: a mask byte array plus foreground, grayscale and
 * original bitmaps, and moves it across a Parcel. writeToParcel writes the fields under ids 2 to 5
 * in one object header, and the Parcel constructor reads those ids back in the same order. The two
 * lists must stay matched.
 */
package com.huawei.hms.ml.common.imgseg;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

public class ImageSegmentationDetectorParcel implements Parcelable {
    public static final Creator<ImageSegmentationDetectorParcel> CREATOR = new Creator<ImageSegmentationDetectorParcel>() {

        @Override // android.os.Parcelable.Creator
        public ImageSegmentationDetectorParcel createFromParcel(Parcel parcel) {
            return new ImageSegmentationDetectorParcel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ImageSegmentationDetectorParcel[] newArray(int size) {
            return new ImageSegmentationDetectorParcel[size];
        }
    };
    public Bitmap foreground;
    public Bitmap grayscale;
    public byte[] masks;
    public Bitmap original;

    public int describeContents() {
        return 0;
    }

    /**
     * Leaves every field null.
     */
    public ImageSegmentationDetectorParcel() {
    }

    public ImageSegmentationDetectorParcel(byte[] masks, Bitmap foreground, Bitmap grayscale) {
        // Delegates to the four-argument form with a null original, so a Parcel written from this
        // object carries no original bitmap.
        this(masks, foreground, grayscale, null);
    }

    public ImageSegmentationDetectorParcel(byte[] masks, Bitmap foreground, Bitmap grayscale, Bitmap original) {
        // Clones the mask array so the caller's later changes cannot alter it. A null mask stays
        // null. The bitmaps are kept by reference.
        this.masks = masks == null ? null : masks.clone();
        this.foreground = foreground;
        this.grayscale = grayscale;
        this.original = original;
    }

    public ImageSegmentationDetectorParcel(Parcel parcel) {
        ParcelReader parcelReader = new ParcelReader(parcel);
        // The ids 2 to 5 read here must match the ids that writeToParcel uses for the same fields.
        this.masks = parcelReader.createByteArray(2, null);
        this.foreground = (Bitmap) parcelReader.readParcelable(3, Bitmap.CREATOR, null);
        this.grayscale = (Bitmap) parcelReader.readParcelable(4, Bitmap.CREATOR, null);
        this.original = (Bitmap) parcelReader.readParcelable(5, Bitmap.CREATOR, null);
        parcelReader.finish();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter parcelWriter = new ParcelWriter(parcel);
        // The returned position must reach finishObjectHeader after the last field is written.
        int beginObjectHeader = parcelWriter.beginObjectHeader();
        parcelWriter.writeByteArray(2, this.masks, false);
        parcelWriter.writeParcelable(3, this.foreground, flags, false);
        parcelWriter.writeParcelable(4, this.grayscale, flags, false);
        parcelWriter.writeParcelable(5, this.original, flags, false);
        parcelWriter.finishObjectHeader(beginObjectHeader);
    }
}

/*
 * Carries one image frame for segmentation across a Parcel, as either raw bytes or a Bitmap,
 * together with its width, height, rotation, format, visible size and a frame id. Callers fill a
 * Builder, and build() passes its values to the private constructor. writeToParcel tags each field
 * with a numeric id from 2 to 10 inside an object header. The Parcel constructor reads the same
 * ids back in the same order, so the two lists must be changed together.
 */
package com.huawei.hms.ml.common.imgseg;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

import java.util.Arrays;

public class ImageSegmentationDetectorFrameParcel implements Parcelable {
    public static final Creator<ImageSegmentationDetectorFrameParcel> CREATOR = new Creator<ImageSegmentationDetectorFrameParcel>() {

        @Override // android.os.Parcelable.Creator
        public ImageSegmentationDetectorFrameParcel createFromParcel(Parcel parcel) {
            return new ImageSegmentationDetectorFrameParcel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ImageSegmentationDetectorFrameParcel[] newArray(int size) {
            return new ImageSegmentationDetectorFrameParcel[size];
        }
    };
    public byte[] bytes;
    public Bitmap bitmap;
    public int format;
    public int frameId;
    public int height;
    public int rotation;
    public int visibleHeight;
    public int visibleWidth;
    public int width;

    public int describeContents() {
        return 0;
    }

    /**
     * Stores every argument by reference with no checks. It is reached only through
     * Builder.build().
     */
    private ImageSegmentationDetectorFrameParcel(byte[] bytes, int width, int height, int rotation, int format, int visibleWidth, int visibleHeight, Bitmap bitmap, int frameId) {
        this.bytes = bytes;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.format = format;
        this.visibleWidth = visibleWidth;
        this.visibleHeight = visibleHeight;
        this.bitmap = bitmap;
        this.frameId = frameId;
    }

    /**
     * Reading mirrors writeToParcel: ids 2 to 10 map to the same fields. Each read supplies null
     * or 0 as its second argument.
     */
    public ImageSegmentationDetectorFrameParcel(Parcel parcel) {
        ParcelReader parcelReader = new ParcelReader(parcel);
        this.bytes = parcelReader.createByteArray(2, null);
        this.width = parcelReader.readInt(3, 0);
        this.height = parcelReader.readInt(4, 0);
        this.rotation = parcelReader.readInt(5, 0);
        this.format = parcelReader.readInt(6, 0);
        this.visibleWidth = parcelReader.readInt(7, 0);
        this.visibleHeight = parcelReader.readInt(8, 0);
        this.bitmap = (Bitmap) parcelReader.readParcelable(9, Bitmap.CREATOR, null);
        this.frameId = parcelReader.readInt(10, 0);
        // Called after the last field read, closing the object that ParcelReader opened on this
        // Parcel.
        parcelReader.finish();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        ParcelWriter parcelWriter = new ParcelWriter(parcel);
        // The value returned here marks where the header starts. It must be handed unchanged to
        // finishObjectHeader once every field is written.
        int beginObjectHeader = parcelWriter.beginObjectHeader();
        parcelWriter.writeByteArray(2, this.bytes, false);
        parcelWriter.writeInt(3, this.width);
        parcelWriter.writeInt(4, this.height);
        parcelWriter.writeInt(5, this.rotation);
        parcelWriter.writeInt(6, this.format);
        parcelWriter.writeInt(7, this.visibleWidth);
        parcelWriter.writeInt(8, this.visibleHeight);
        // The caller's flags are passed through to the bitmap's own write.
        parcelWriter.writeParcelable(9, this.bitmap, flags, false);
        parcelWriter.writeInt(10, this.frameId);
        parcelWriter.finishObjectHeader(beginObjectHeader);
    }

    public static class Builder {
        public Bitmap bitmap;
        public byte[] bytes;
        public int format;
        public int frameId;
        public int height;
        public int rotation;
        public int visibleHeight;
        public int visibleWidth;
        public int width;

        public ImageSegmentationDetectorFrameParcel build() {
            // Hands over the builder's own array reference. Every frame built from one builder
            // therefore shares the same byte array.
            return new ImageSegmentationDetectorFrameParcel(this.bytes, this.width, this.height, this.rotation, this.format, this.visibleWidth, this.visibleHeight, this.bitmap, this.frameId);
        }

        /**
         * Returns the builder's pending frame id, not the id of any frame built so far.
         */
        public int getFrameId() {
            return this.frameId;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setBytes(byte[] bytes) {
            // Copies the caller's array, so later writes to it do not reach the frame. A null
            // input stays null.
            this.bytes = bytes != null ? Arrays.copyOf(bytes, bytes.length) : null;
            return this;
        }

        public Builder setFormat(int format) {
            this.format = format;
            return this;
        }

        /**
         * Unlike the other setters this one returns void, so it cannot sit inside a chained call.
         */
        public void setFrameId(int frameId) {
            this.frameId = frameId;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Builder setVisibleHeight(int visibleHeight) {
            this.visibleHeight = visibleHeight;
            return this;
        }

        public Builder setVisibleWidth(int visibleWidth) {
            this.visibleWidth = visibleWidth;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }
    }
}

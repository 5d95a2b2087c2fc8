/*
 * Stand-in for the vendor ML SDK's ImageSegmentationOptionsParcel: the image segmentation options. Its callers only pass it across the binder,
 * so it carries no fields.
 */
package com.huawei.hms.ml.common.imgseg;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.AbstractSafeParcelable;

public class ImageSegmentationOptionsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ImageSegmentationOptionsParcel> CREATOR = new Parcelable.Creator<ImageSegmentationOptionsParcel>() {
        @Override
        public ImageSegmentationOptionsParcel createFromParcel(Parcel parcel) {
            return new ImageSegmentationOptionsParcel();
        }

        @Override
        public ImageSegmentationOptionsParcel[] newArray(int size) {
            return new ImageSegmentationOptionsParcel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}

/*
 * Stand-in for the vendor ML SDK's ImageLabelParcel: one image label. Its callers only pass it across the binder,
 * so it carries no fields.
 */
package com.huawei.hms.ml.common.label;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.AbstractSafeParcelable;

public class ImageLabelParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ImageLabelParcel> CREATOR = new Parcelable.Creator<ImageLabelParcel>() {
        @Override
        public ImageLabelParcel createFromParcel(Parcel parcel) {
            return new ImageLabelParcel();
        }

        @Override
        public ImageLabelParcel[] newArray(int size) {
            return new ImageLabelParcel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}

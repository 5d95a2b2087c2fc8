/*
 * Stand-in for the vendor ML SDK's ImageLabelerOptionsParcel: the image labeler's options. Its callers only pass it across the binder,
 * so it carries no fields.
 */
package com.huawei.hms.ml.common.label;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.AbstractSafeParcelable;

public class ImageLabelerOptionsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ImageLabelerOptionsParcel> CREATOR = new Parcelable.Creator<ImageLabelerOptionsParcel>() {
        @Override
        public ImageLabelerOptionsParcel createFromParcel(Parcel parcel) {
            return new ImageLabelerOptionsParcel();
        }

        @Override
        public ImageLabelerOptionsParcel[] newArray(int size) {
            return new ImageLabelerOptionsParcel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}

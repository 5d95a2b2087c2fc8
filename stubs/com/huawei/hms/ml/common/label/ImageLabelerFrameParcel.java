/*
 * Stand-in for the vendor ML SDK's ImageLabelerFrameParcel: a frame sent to the image labeler. Its callers only pass it across the binder,
 * so it carries no fields.
 */
package com.huawei.hms.ml.common.label;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.AbstractSafeParcelable;

public class ImageLabelerFrameParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ImageLabelerFrameParcel> CREATOR = new Parcelable.Creator<ImageLabelerFrameParcel>() {
        @Override
        public ImageLabelerFrameParcel createFromParcel(Parcel parcel) {
            return new ImageLabelerFrameParcel();
        }

        @Override
        public ImageLabelerFrameParcel[] newArray(int size) {
            return new ImageLabelerFrameParcel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}

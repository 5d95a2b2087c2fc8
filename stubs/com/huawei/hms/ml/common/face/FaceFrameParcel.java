/*
 * Stand-in for the vendor ML SDK's FaceFrameParcel: a frame sent to the face detector. Its callers only pass it across the binder,
 * so it carries no fields.
 */
package com.huawei.hms.ml.common.face;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.AbstractSafeParcelable;

public class FaceFrameParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FaceFrameParcel> CREATOR = new Parcelable.Creator<FaceFrameParcel>() {
        @Override
        public FaceFrameParcel createFromParcel(Parcel parcel) {
            return new FaceFrameParcel();
        }

        @Override
        public FaceFrameParcel[] newArray(int size) {
            return new FaceFrameParcel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}

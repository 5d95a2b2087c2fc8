/*
 * Stand-in for the vendor ML SDK's FaceDetectorOptionsParcel: the face detector's options. Its callers only pass it across the binder,
 * so it carries no fields.
 */
package com.huawei.hms.ml.common.face;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.AbstractSafeParcelable;

public class FaceDetectorOptionsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FaceDetectorOptionsParcel> CREATOR = new Parcelable.Creator<FaceDetectorOptionsParcel>() {
        @Override
        public FaceDetectorOptionsParcel createFromParcel(Parcel parcel) {
            return new FaceDetectorOptionsParcel();
        }

        @Override
        public FaceDetectorOptionsParcel[] newArray(int size) {
            return new FaceDetectorOptionsParcel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}

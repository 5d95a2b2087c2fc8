/*
 * Stand-in for the vendor ML SDK's FaceParcel: one detected face. Its callers only pass it across the binder,
 * so it carries no fields.
 */
package com.huawei.hms.ml.common.face;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.AbstractSafeParcelable;

public class FaceParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FaceParcel> CREATOR = new Parcelable.Creator<FaceParcel>() {
        @Override
        public FaceParcel createFromParcel(Parcel parcel) {
            return new FaceParcel();
        }

        @Override
        public FaceParcel[] newArray(int size) {
            return new FaceParcel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}

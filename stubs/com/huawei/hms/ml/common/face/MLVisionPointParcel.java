/*
 * Stand-in for the vendor ML SDK's MLVisionPointParcel: one point of a face contour. Its callers only pass it across the binder,
 * so it carries no fields.
 */
package com.huawei.hms.ml.common.face;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.AbstractSafeParcelable;

public class MLVisionPointParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MLVisionPointParcel> CREATOR = new Parcelable.Creator<MLVisionPointParcel>() {
        @Override
        public MLVisionPointParcel createFromParcel(Parcel parcel) {
            return new MLVisionPointParcel();
        }

        @Override
        public MLVisionPointParcel[] newArray(int size) {
            return new MLVisionPointParcel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}

/*
 * Stand-in for the vendor base library's AbstractSafeParcelable: a Parcelable whose fields are
 * written by ParcelWriter under numbered ids.
 */
package com.huawei.hms.base.common;

import android.os.Parcelable;

public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Stand-in for the vendor feedback SDK's FaqSdkServiceUrlResponse: the service address the
 * server answers with, passed between screens in a Parcel.
 */
package com.huawei.phoneservice.faq.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FaqSdkServiceUrlResponse implements Parcelable {
    private final String serviceUrl;

    public FaqSdkServiceUrlResponse(Parcel parcel) {
        serviceUrl = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(serviceUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

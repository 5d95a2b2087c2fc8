/*
 * Parcelable creator for the service URL response: createFromParcel hands the parcel to the
 * entity's parcel constructor, and newArray returns an array of null slots of the given size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.phoneservice.faq.base.entity.FaqSdkServiceUrlResponse;

public final class FaqSdkServiceUrlResponseCreator implements Parcelable.Creator<FaqSdkServiceUrlResponse> {
    @Override
    public FaqSdkServiceUrlResponse createFromParcel(Parcel parcel) {
        return new FaqSdkServiceUrlResponse(parcel);
    }

    @Override
    public FaqSdkServiceUrlResponse[] newArray(int size) {
        return new FaqSdkServiceUrlResponse[size];
    }
}

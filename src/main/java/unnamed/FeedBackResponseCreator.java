/*
 * Parcelable creator that rebuilds FeedBackResponse objects through the entity's Parcel
 * constructor and allocates FeedBackResponse arrays of the size the framework requests.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;

public final class FeedBackResponseCreator implements Parcelable.Creator<FeedBackResponse> {

    public FeedBackResponseCreator() {
    }

    @Override
    public FeedBackResponse createFromParcel(Parcel in) {
        return new FeedBackResponse(in);
    }

    @Override
    public FeedBackResponse[] newArray(int size) {
        return new FeedBackResponse[size];
    }
}

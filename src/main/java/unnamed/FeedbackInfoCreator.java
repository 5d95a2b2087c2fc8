/*
 * Parcelable creator for FeedbackInfo: entities are rebuilt through their parcel constructor, and
 * newArray returns null-filled arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.phoneservice.feedbackcommon.entity.FeedbackInfo;

public final class FeedbackInfoCreator implements Parcelable.Creator<FeedbackInfo> {
    @Override
    public FeedbackInfo createFromParcel(Parcel parcel) {
        return new FeedbackInfo(parcel);
    }

    @Override
    public FeedbackInfo[] newArray(int size) {
        return new FeedbackInfo[size];
    }
}

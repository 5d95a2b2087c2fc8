/*
 * Parcelable creator that rebuilds a ProblemInfo from a Parcel and makes ProblemInfo arrays of a
 * given size with null elements.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.phoneservice.feedbackcommon.entity.ProblemInfo;

public final class ProblemInfoCreator implements Parcelable.Creator<ProblemInfo> {

    @Override
    public ProblemInfo createFromParcel(Parcel parcel) {
        return new ProblemInfo(parcel);
    }

    @Override
    public ProblemInfo[] newArray(int size) {
        return new ProblemInfo[size];
    }
}

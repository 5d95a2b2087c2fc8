/*
 * Carries one face contour across a Parcel: a contour type code, an array of PointF positions and
 * a list of MLVisionPointParcel points. The Parcel constructor and writeToParcel use the same
 * field ids 2, 3 and 4 through ParcelReader and ParcelWriter, so the two must change together. The
 * getter and setter for positions hand out and take copies of the array.
 */
package com.huawei.hms.ml.common.face;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hms.base.common.AbstractSafeParcelable;
import com.huawei.hms.base.common.ParcelReader;
import com.huawei.hms.base.common.ParcelWriter;

import java.util.Arrays;
import java.util.List;

public class FaceContourParcel extends AbstractSafeParcelable {

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates, leaving each
     * slot null.
     */
    public static final Parcelable.Creator<FaceContourParcel> CREATOR = new Parcelable.Creator<FaceContourParcel>() {
        @Override
        public FaceContourParcel createFromParcel(Parcel parcel) {
            return new FaceContourParcel(parcel);
        }

        @Override
        public FaceContourParcel[] newArray(int size) {
            return new FaceContourParcel[size];
        }
    };

    public int faceContourType;

    public PointF[] positions;

    public List<MLVisionPointParcel> points;

    public FaceContourParcel() {
    }

    public FaceContourParcel(Parcel parcel) {
        ParcelReader parcelReader = new ParcelReader(parcel);
        // Defaults apply when a field id is absent: type 0, and positions and points null.
        faceContourType = parcelReader.readInt(2, 0);
        positions = parcelReader.createTypedArray(3, PointF.CREATOR, null);
        points = parcelReader.createTypedList(4, MLVisionPointParcel.CREATOR, null);
        parcelReader.finish();
    }

    public int getFaceContourType() {
        return faceContourType;
    }

    public List<MLVisionPointParcel> getPoints() {
        return points;
    }

    /**
     * Returns a copy of the array, or an empty array when positions is null, so callers never
     * receive null; the PointF objects themselves are shared, not cloned.
     */
    public PointF[] getPositions() {
        if (positions != null) {
            return Arrays.copyOf(positions, positions.length);
        }
        return new PointF[0];
    }

    public void setFaceContourType(int faceContourType) {
        this.faceContourType = faceContourType;
    }

    public void setPoints(List<MLVisionPointParcel> points) {
        this.points = points;
    }

    /**
     * Stores a copy so later changes to the caller's array do not reach this object; the PointF
     * elements are still the same objects.
     */
    public void setPositions(PointF[] positions) {
        if (positions != null) {
            this.positions = Arrays.copyOf(positions, positions.length);
        } else {
            this.positions = null;
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        ParcelWriter parcelWriter = new ParcelWriter(out);
        int startID = parcelWriter.beginObjectHeader();
        // The ids written here must match those read in the Parcel constructor, or that field
        // falls back to its default on the reading side.
        parcelWriter.writeInt(2, faceContourType);
        parcelWriter.writeTypedArray(3, positions, flags, false);
        parcelWriter.writeTypedList(4, points, false);
        parcelWriter.finishObjectHeader(startID);
    }
}

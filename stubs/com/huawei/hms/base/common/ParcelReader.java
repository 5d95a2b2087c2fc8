/*
 * Stand-in for the vendor base library's ParcelReader: reads an object written by ParcelWriter,
 * giving the caller's default for an id that isn't there.
 */
package com.huawei.hms.base.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParcelReader {
    private final Parcel parcel;
    private final Map<Integer, int[]> fields = new HashMap<>();
    private final int end;

    public ParcelReader(Parcel parcel) {
        this.parcel = parcel;
        int size = parcel.readInt();
        end = parcel.dataPosition() + size;
        while (parcel.dataPosition() < end) {
            int id = parcel.readInt();
            int length = parcel.readInt();
            fields.put(id, new int[] {parcel.dataPosition(), length});
            parcel.setDataPosition(parcel.dataPosition() + length);
        }
    }

    private boolean seek(int id) {
        int[] field = fields.get(id);
        if (field == null || field[1] == 0) {
            return false;
        }
        parcel.setDataPosition(field[0]);
        return true;
    }

    public int readInt(int id, int defaultValue) {
        return seek(id) ? parcel.readInt() : defaultValue;
    }

    public byte[] createByteArray(int id, byte[] defaultValue) {
        return seek(id) ? parcel.createByteArray() : defaultValue;
    }

    public Parcelable readParcelable(int id, Parcelable.Creator<?> creator, Parcelable defaultValue) {
        return seek(id) ? (Parcelable) creator.createFromParcel(parcel) : defaultValue;
    }

    public <T> T[] createTypedArray(int id, Parcelable.Creator<T> creator, T[] defaultValue) {
        return seek(id) ? parcel.createTypedArray(creator) : defaultValue;
    }

    public <T> List<T> createTypedList(int id, Parcelable.Creator<T> creator, List<T> defaultValue) {
        return seek(id) ? parcel.createTypedArrayList(creator) : defaultValue;
    }

    public void finish() {
        parcel.setDataPosition(end);
    }
}

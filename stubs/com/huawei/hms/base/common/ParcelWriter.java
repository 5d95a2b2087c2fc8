/*
 * Stand-in for the vendor base library's ParcelWriter: writes an object as a length header and
 * fields, each an id, a length and the value, so that ParcelReader can skip ids it doesn't know.
 */
package com.huawei.hms.base.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ParcelWriter {
    private final Parcel parcel;

    public ParcelWriter(Parcel parcel) {
        this.parcel = parcel;
    }

    public int beginObjectHeader() {
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public void finishObjectHeader(int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    private int begin(int id) {
        parcel.writeInt(id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    private void end(int start) {
        finishObjectHeader(start);
    }

    public void writeInt(int id, int value) {
        int start = begin(id);
        parcel.writeInt(value);
        end(start);
    }

    public void writeByteArray(int id, byte[] value, boolean writeNull) {
        if (value != null || writeNull) {
            int start = begin(id);
            parcel.writeByteArray(value);
            end(start);
        }
    }

    public void writeParcelable(int id, Parcelable value, int flags, boolean writeNull) {
        if (value != null) {
            int start = begin(id);
            value.writeToParcel(parcel, flags);
            end(start);
        } else if (writeNull) {
            end(begin(id));
        }
    }

    public <T extends Parcelable> void writeTypedArray(int id, T[] value, int flags, boolean writeNull) {
        if (value != null || writeNull) {
            int start = begin(id);
            parcel.writeTypedArray(value, flags);
            end(start);
        }
    }

    public <T extends Parcelable> void writeTypedList(int id, List<T> value, boolean writeNull) {
        if (value != null || writeNull) {
            int start = begin(id);
            parcel.writeTypedList(value);
            end(start);
        }
    }
}

/*
 * Wraps a list of ConversationBean items and a total count so the whole list can cross a Parcel.
 * The list is written with writeTypedList and read back through createTypedArrayList with
 * ConversationBean.CREATOR, then total follows. Each element therefore uses ConversationBean's own
 * field order.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.ConversationBean;

import java.util.List;

/**
 * 会话列表model
 */
public class ConversationListModel implements Parcelable {
    public static final Parcelable.Creator<ConversationListModel> CREATOR = new Creator<ConversationListModel>() {
        @Override
        public ConversationListModel createFromParcel(Parcel in) {
            return new ConversationListModel(in);
        }

        @Override
        public ConversationListModel[] newArray(int size) {
            return new ConversationListModel[size];
        }
    };

    public List<ConversationBean> data;

    /**
     * Stored apart from data and not derived from its size.
     */
    public int total;

    public ConversationListModel(Parcel in) {
        // Must be read before total, matching writeToParcel; a null list written with
        // writeTypedList comes back as null.
        data = in.createTypedArrayList(ConversationBean.CREATOR);
        total = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<ConversationBean> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<ConversationBean> data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(data);
        parcel.writeInt(total);
    }
}

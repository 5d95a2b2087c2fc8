/*
 * Holds one conversation entry, an original text and its translation with their marks, for list
 * adapters and Parcels. getItemType returns position, so a multi-item adapter picks the left
 * layout for 0 and the right for 1. The Parcel constructor and writeToParcel must handle the six
 * fields in the same order: id, position, originText, targetText, originMark, targetMark.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 会话相关bean
 */
public class ConversationBean implements MultiItemEntity, Parcelable {
    /**
     * 会话左侧布局
     */
    public static final int CONVERSATION_LEFT = 0;

    /**
     * 会话右侧布局
     */
    public static final int CONVERSATION_RIGHT = 1;
    /**
     * Rebuilds beans through the Parcel constructor, so it depends on the field order kept there.
     */
    public static final Creator<ConversationBean> CREATOR = new Creator<ConversationBean>() {
        @Override
        public ConversationBean createFromParcel(Parcel in) {
            return new ConversationBean(in);
        }

        @Override
        public ConversationBean[] newArray(int size) {
            return new ConversationBean[size];
        }
    };

    public int id;

    /**
     * 自定义左右布局
     */
    public int position;
    public String originText;
    public String targetText;
    public String originMark;
    public String targetMark;

    /**
     * Only the layout side is set; id stays 0 and the four strings stay null until their setters
     * run.
     */
    public ConversationBean(int position) {
        this.position = position;
    }

    public ConversationBean(Parcel in) {
        id = in.readInt();
        position = in.readInt();
        originText = in.readString();
        targetText = in.readString();
        originMark = in.readString();
        targetMark = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    /**
     * A position other than 0 or 1 reaches the adapter unchanged, as a type with no constant
     * defined here.
     */
    @Override
    public int getItemType() {
        return position;
    }

    public String getOriginMark() {
        return originMark;
    }

    public String getOriginText() {
        return originText;
    }

    public String getTargetMark() {
        return targetMark;
    }

    public String getTargetText() {
        return targetText;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOriginMark(String originMark) {
        this.originMark = originMark;
    }

    public void setOriginText(String originText) {
        this.originText = originText;
    }

    public void setTargetMark(String targetMark) {
        this.targetMark = targetMark;
    }

    public void setTargetText(String targetText) {
        this.targetText = targetText;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes two ints then four strings. A new field must go in the same place in the Parcel
        // constructor, or every later field is read shifted.
        parcel.writeInt(id);
        parcel.writeInt(position);
        parcel.writeString(originText);
        parcel.writeString(targetText);
        parcel.writeString(originMark);
        parcel.writeString(targetMark);
    }
}

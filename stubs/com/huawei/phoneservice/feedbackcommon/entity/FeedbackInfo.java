/*
 * Stand-in for the vendor feedback SDK's FeedbackInfo: the feedback being written (type,
 * description, contact, chosen media) and what the submit flow learns about it. flag 2 asks for
 * the log zip (zipFileName, logsSize) to go first.
 */
package com.huawei.phoneservice.feedbackcommon.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.phoneservice.feedbackcommon.photolibrary.internal.entity.MediaItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedbackInfoCreator;

public class FeedbackInfo implements Parcelable {
    public static final Creator<FeedbackInfo> CREATOR = new FeedbackInfoCreator();

    public String problemId;
    public String srCode;
    public String problemType;
    public String problemDesc;
    public String contact;
    public List<MediaItem> medias = new ArrayList<>();
    public long filesSize;
    public int flag;
    public String zipFileName;
    public long logsSize;

    public FeedbackInfo() {
    }

    public FeedbackInfo(Parcel in) {
        problemId = in.readString();
        srCode = in.readString();
        problemType = in.readString();
        problemDesc = in.readString();
        contact = in.readString();
        in.readTypedList(medias, MediaItem.CREATOR);
        filesSize = in.readLong();
        flag = in.readInt();
        zipFileName = in.readString();
        logsSize = in.readLong();
    }

    public String getProblemId() {
        return problemId;
    }

    public void setProblemId(String problemId) {
        this.problemId = problemId;
    }

    public String getSrCode() {
        return srCode;
    }

    public String getProblemType() {
        return problemType;
    }

    public void setProblemType(String problemType) {
        this.problemType = problemType;
    }

    public String getProblemDesc() {
        return problemDesc;
    }

    public void setProblemDesc(String problemDesc) {
        this.problemDesc = problemDesc;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public List<MediaItem> getMedias() {
        return medias;
    }

    public void setFilesSize(long filesSize) {
        this.filesSize = filesSize;
    }

    public int getFlag() {
        return flag;
    }

    public String getZipFileName() {
        return zipFileName;
    }

    public long getLogsSize() {
        return logsSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(problemId);
        dest.writeString(srCode);
        dest.writeString(problemType);
        dest.writeString(problemDesc);
        dest.writeString(contact);
        dest.writeTypedList(medias);
        dest.writeLong(filesSize);
        dest.writeInt(flag);
        dest.writeString(zipFileName);
        dest.writeLong(logsSize);
    }
}

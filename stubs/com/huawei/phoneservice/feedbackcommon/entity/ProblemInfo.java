/*
 * Stand-in for the vendor feedback SDK's ProblemInfo: the problem a follow-up feedback belongs to.
 */
package com.huawei.phoneservice.feedbackcommon.entity;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ProblemInfoCreator;

public class ProblemInfo implements Parcelable {
    public static final Creator<ProblemInfo> CREATOR = new ProblemInfoCreator();

    public String problemId;
    public String problemType;
    public String contact;

    public ProblemInfo(String problemId, String problemType) {
        this.problemId = problemId;
        this.problemType = problemType;
    }

    public ProblemInfo(Parcel in) {
        problemId = in.readString();
        problemType = in.readString();
        contact = in.readString();
    }

    public String getProblemId() {
        return problemId;
    }

    public String getProblemType() {
        return problemType;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(problemId);
        dest.writeString(problemType);
        dest.writeString(contact);
    }
}

/*
 * Stand-in for the vendor feedback SDK's FeedBackResponse: a page of problems (ProblemEnity), as
 * the server lists them.
 */
package com.huawei.phoneservice.feedbackcommon.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedBackResponseCreator;

public class FeedBackResponse implements Parcelable {
    public static final Creator<FeedBackResponse> CREATOR = new FeedBackResponseCreator();

    public List<ProblemEnity> dataList;

    public FeedBackResponse(Parcel in) {
        dataList = new Gson().fromJson(in.readString(), new TypeToken<List<ProblemEnity>>() {
        }.getType());
    }

    public List<ProblemEnity> getDataList() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(getDataList()));
    }

    /**
     * One problem, or one entry of a problem: what the user wrote, the service's answer, and the
     * user's rating of it ("1" useful, "0" useless, empty when not rated).
     */
    public static class ProblemEnity {
        public String problemId;
        public String srno;
        public String problemDesc;
        public String contact;
        public String problemCatalogCode;
        public String createTime;
        public String updateTime;
        public String answer;
        public String score;
        public List<FeedMedia> mediaItemList;

        public String getProblemId() {
            return problemId;
        }

        public String getSrno() {
            return srno;
        }

        public String getProblemDesc() {
            return problemDesc;
        }

        public String getContact() {
            return contact;
        }

        public String getProblemCatalogCode() {
            return problemCatalogCode;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getAnswer() {
            return answer;
        }

        public String getScore() {
            return score;
        }

        public List<FeedMedia> getMediaItemList() {
            return mediaItemList == null ? new ArrayList<>() : mediaItemList;
        }
    }
}

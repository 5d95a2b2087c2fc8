/*
 * Stand-in for the vendor feedback SDK's FeedBackRateRequest: the user's rating of an answer.
 */
package com.huawei.phoneservice.feedbackcommon.entity;

public class FeedBackRateRequest {
    public String accessToken;
    public String problemId;
    /** "1" useful, "0" useless. */
    public String score;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setProblemId(String problemId) {
        this.problemId = problemId;
    }

    public void setScore(String score) {
        this.score = score;
    }
}

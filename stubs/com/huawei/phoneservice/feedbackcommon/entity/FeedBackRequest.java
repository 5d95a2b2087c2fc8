/*
 * Stand-in for the vendor feedback SDK's FeedBackRequest: which problems to list (a user's
 * problems, or the entries of one problem), from which cursor, how many, in which order.
 */
package com.huawei.phoneservice.feedbackcommon.entity;

public class FeedBackRequest {
    public String accessToken;
    public String problemId;
    public String startWith;
    public int pageSize;
    public String problemSourceCode;
    /** 1 oldest first, 2 newest first. */
    public int orderType;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getProblemId() {
        return problemId;
    }

    public void setProblemId(String problemId) {
        this.problemId = problemId;
    }

    public String getStartWith() {
        return startWith;
    }

    public void setStartWith(String startWith) {
        this.startWith = startWith;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProblemSourceCode(String problemSourceCode) {
        this.problemSourceCode = problemSourceCode;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}

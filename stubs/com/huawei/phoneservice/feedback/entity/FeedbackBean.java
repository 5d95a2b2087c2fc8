/*
 * Stand-in for the vendor feedback SDK's FeedbackBean: the feedback form's model, a FeedbackInfo
 * that also knows whether the device logs go with it, the problem's name and its parent type (the
 * child type is the chosen problem type).
 */
package com.huawei.phoneservice.feedback.entity;

import com.huawei.phoneservice.feedbackcommon.entity.FeedbackInfo;

public class FeedbackBean extends FeedbackInfo {
    public boolean showLog;
    public String problemName;
    public String parentId;

    public FeedbackBean() {
    }

    /**
     * A follow-up to a problem already sent (srCode), of the given types.
     */
    public FeedbackBean(String srCode, String problemId, String parentId, String childId, String problemName) {
        this.srCode = srCode;
        this.problemId = problemId;
        this.parentId = parentId;
        this.problemType = childId;
        this.problemName = problemName;
    }

    public boolean getShowLog() {
        return showLog;
    }

    public void setShowLog(boolean showLog) {
        this.showLog = showLog;
    }

    public String getProblemName() {
        return problemName;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setChildId(String childId) {
        this.problemType = childId;
    }
}

/*
 * Stand-in for the vendor feedback SDK's ProblemEntity: a problem whose read mark has not reached
 * the server yet.
 */
package com.huawei.phoneservice.feedbackcommon.entity;

public class ProblemEntity {
    public final String problemId;

    public ProblemEntity(String problemId) {
        this.problemId = problemId;
    }

    public String getProblemId() {
        return problemId;
    }
}

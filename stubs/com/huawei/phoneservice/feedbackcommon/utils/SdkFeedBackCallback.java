/*
 * Stand-in for the vendor feedback SDK's SdkFeedBackCallback: what the problem list screen is
 * told.
 */
package com.huawei.phoneservice.feedbackcommon.utils;

import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;

import java.util.List;

public interface SdkFeedBackCallback {
    void setThrowableView(Throwable error);

    void setListView(List<FeedBackResponse.ProblemEnity> problems);
}

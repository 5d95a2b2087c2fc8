/*
 * Stand-in for the vendor feedback SDK's OnHistoryListener: what a history list screen is told.
 */
package com.huawei.phoneservice.feedbackcommon.utils;

import com.huawei.phoneservice.faq.base.constants.FaqConstants;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;

import java.util.List;

public interface OnHistoryListener {
    void setErrorView(FaqConstants.FaqErrorCode code);

    void setThrowableView(Throwable error);

    void showData(List<FeedBackResponse.ProblemEnity> page, List<FeedBackResponse.ProblemEnity> shown);
}

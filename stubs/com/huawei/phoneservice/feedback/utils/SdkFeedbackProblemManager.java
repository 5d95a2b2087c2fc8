/*
 * Stand-in for the vendor feedback SDK's SdkFeedbackProblemManager: opens the feedback form, for
 * a new problem (problemInfo null) or a follow-up to one, and the product suggestion form. A
 * requestCode of 0 or more asks for the result (RESULT_OK once a feedback is sent).
 */
package com.huawei.phoneservice.feedback.utils;

import android.app.Activity;
import android.content.Intent;

import com.huawei.phoneservice.feedback.ui.ProblemSuggestActivity;
import com.huawei.phoneservice.feedback.ui.ProductSuggestionActivity;
import com.huawei.phoneservice.feedbackcommon.entity.ProblemInfo;

public final class SdkFeedbackProblemManager {
    private static final SdkFeedbackProblemManager MANAGER = new SdkFeedbackProblemManager();

    public static SdkFeedbackProblemManager getManager() {
        return MANAGER;
    }

    public void gotoFeedback(Activity activity, ProblemInfo problemInfo, int requestCode) {
        open(activity, new Intent(activity, ProblemSuggestActivity.class), problemInfo, requestCode);
    }

    public void gotoProductSuggest(Activity activity, ProblemInfo problemInfo, int requestCode) {
        open(activity, new Intent(activity, ProductSuggestionActivity.class), problemInfo, requestCode);
    }

    private void open(Activity activity, Intent intent, ProblemInfo problemInfo, int requestCode) {
        if (problemInfo != null) {
            intent.putExtra(ProblemSuggestActivity.EXTRA_PROBLEM_INFO, problemInfo);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}

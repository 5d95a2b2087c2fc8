/*
 * onResult appends the response's data list to the owner's problem list and passes that whole list
 * to onProblemsLoaded. A null response counts as a failure and goes to onRequestError even when
 * error is null. Because it appends, entries already in the list stay ahead of the new ones.
 */
package unnamed;

import android.app.Activity;

import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;

/**
 * The problem list asked again with a renewed token: shown, or its failure handled.
 */
public class FeedbackListCallback extends FaqCallback<FeedBackResponse> {
    public final FeedbackManager owner;

    public FeedbackListCallback(FeedbackManager owner, Class cls, Activity activity) {
        super(cls, activity);
        this.owner = owner;
    }

    @Override
    public void onResult(Throwable error, FeedBackResponse response) {
        if (error == null && response != null) {
            FeedbackManager.getProblemList(owner).addAll(response.getDataList());
            FeedbackManager.onProblemsLoaded(owner, FeedbackManager.getProblemList(owner));
        } else {
            FeedbackManager.onRequestError(owner, error);
        }
    }
}

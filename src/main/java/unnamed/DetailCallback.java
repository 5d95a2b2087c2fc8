/*
 * onResult reaches the screen through updateRequest.presenter.feedbackPresenter.view, so that
 * chain must still be set when the answer comes. A null error shows the problem; any error goes
 * straight to setThrowableView, with no second token renewal, unlike DetailCallback2.
 */
package unnamed;

import android.app.Activity;

import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;

/**
 * The detail asked again with a renewed token: shown, or its failure shown.
 */
public class DetailCallback extends FaqCallback<FeedBackResponse.ProblemEnity> {
    public final ProblemDetailUpdateRequest updateRequest;

    public DetailCallback(ProblemDetailUpdateRequest updateRequest, Class cls, Activity activity) {
        super(cls, activity);
        this.updateRequest = updateRequest;
    }

    @Override
    public void onResult(Throwable error, FeedBackResponse.ProblemEnity problem) {
        FeedDetailsView view = updateRequest.presenter.feedbackPresenter.view;
        if (error == null) {
            view.onProblemLoaded(problem);
        } else {
            view.setThrowableView(error);
        }
    }
}

/*
 * Receives the result of a problem-detail request. It either renders the returned problem through
 * the owning view state or shows the error in that owner's problem view.
 */
package unnamed;

import android.app.Activity;

import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;
import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;

public class ProblemDetailCallback extends FaqCallback<FeedBackResponse.ProblemEnity> {
    public final AccessTokenRequest request;

    public ProblemDetailCallback(AccessTokenRequest accessTokenRequest, Class cls, Activity activity) {
        super(cls, activity);
        this.request = accessTokenRequest;
    }

    @Override
    public void onResult(Throwable th, FeedBackResponse.ProblemEnity problemEnity) {
        // A null throwable marks success, and the entity is then passed to the manager together
        // with the owner's context and problem view.
        if (th == null) {
            FeedbackViewState feedbackViewState = this.request.owner;
            SdkProblemManager.a(feedbackViewState.context, problemEnity, feedbackViewState.problemView);
            return;
        }
        // On failure the entity is not used, and the throwable goes to the owner's problem view.
        this.request.owner.problemView.setThrowableView(th);
    }
}

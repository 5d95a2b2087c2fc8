/*
 * onResult has three outcomes. Success hands the problem to the presenter's view. A 401
 * FaqWebServiceException for which the SDK reports an accessToken error registers a
 * ProblemDetailUpdateRequest holding this callback and the original request, then asks the SDK to
 * renew the token. Every other error is shown through setThrowableView.
 */
package unnamed;

import android.app.Activity;

import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.faq.base.network.FaqWebServiceException;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackRequest;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;
import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;

/**
 * The problem detail goes to the view. A refused access token the SDK can renew is renewed and the
 * request sent again (ProblemDetailUpdateRequest); any other failure is shown.
 */
public class DetailCallback2 extends FaqCallback<FeedBackResponse.ProblemEnity> {
    public final FeedbackPresenter feedbackPresenter;
    public final FeedBackRequest request;

    public DetailCallback2(FeedbackPresenter feedbackPresenter, Class cls, Activity activity, FeedBackRequest request) {
        super(cls, activity);
        this.feedbackPresenter = feedbackPresenter;
        this.request = request;
    }

    @Override
    public void onResult(Throwable error, FeedBackResponse.ProblemEnity problem) {
        if (error == null) {
            feedbackPresenter.view.onProblemLoaded(problem);
        } else if (error instanceof FaqWebServiceException && ((FaqWebServiceException) error).errorCode == 401
                && FaqSdk.getISdk().haveSdkErr("accessToken")) {
            // The listener is registered before onSdkErr, so it is already in place if the renewal
            // is reported during that call.
            FaqSdk.getISdk().registerUpdateListener(new ProblemDetailUpdateRequest(this, request));
            FaqSdk.getISdk().onSdkErr("accessToken", SdkProblemManager.getSdk().getSdk("accessToken"));
        } else {
            feedbackPresenter.view.setThrowableView(error);
        }
    }
}

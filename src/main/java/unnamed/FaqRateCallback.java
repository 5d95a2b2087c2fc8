/*
 * Handles the result of a rating request. Success updates the presenter's evaluate view, and a 401
 * tied to an access-token error starts a token update, handing the original request to a listener.
 * Every other failure is reported as a rating error. The refresh flag and view holder passed in
 * are forwarded unchanged to the view.
 */
package unnamed;

import android.app.Activity;

import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.faq.base.network.FaqWebServiceException;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackRateRequest;
import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;

public class FaqRateCallback extends FaqCallback<RateResponse> {
    public final EvaluateViewHolder callbackData;
    public final FeedbackPresenter presenter;
    public final FeedBackRateRequest request;
    public final boolean refreshOnSuccess;

    public FaqRateCallback(FeedbackPresenter feedbackPresenter, Class cls, Activity activity, boolean refreshOnSuccess, EvaluateViewHolder evaluateViewHolder, FeedBackRateRequest feedBackRateRequest) {
        super(cls, activity);
        this.presenter = feedbackPresenter;
        this.refreshOnSuccess = refreshOnSuccess;
        this.callbackData = evaluateViewHolder;
        this.request = feedBackRateRequest;
    }

    @Override
    public void onResult(Throwable error, RateResponse rateResponse) {
        // On success, the view shows the rating; failures go to the view below.
        if (error == null) {
            this.presenter.view.updateEvaluateView(this.refreshOnSuccess, this.callbackData);
            return;
        }
        // Unauthorized with a known token error: refresh the token and retry from the listener
        if ((error instanceof FaqWebServiceException) && ((FaqWebServiceException) error).errorCode == 401 && FaqSdk.getISdk().haveSdkErr("accessToken")) {
            // The listener is registered before the error is reported, so it is already in place
            // if the report leads to an update.
            FaqSdk.getISdk().registerUpdateListener(new TokenUpdateListener(this, this.request));
            FaqSdk.getISdk().onSdkErr("accessToken", SdkProblemManager.getSdk().getSdk("accessToken"));
            return;
        }
        this.presenter.view.onRateError(this.callbackData);
    }
}

/*
 * As an SDK update listener, onCallback ignores every key but accessToken. For that key it first
 * unregisters itself, so a later token change does not send the request again, then writes the new
 * token into its request and sends getFeedBackList once more with a FeedbackCallback that holds
 * this object.
 */
package unnamed;

import android.app.Activity;

import com.huawei.phoneservice.faq.base.util.BaseSdkUpdateRequest;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackRequest;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;
import com.huawei.phoneservice.feedbackcommon.utils.FeedbackCommonManager;

/**
 * Waits for a renewed access token, then asks for the problem's entries once more.
 */
public class FeedbackPresenter3 extends BaseSdkUpdateRequest<FeedBackRequest> {
    public final FeedbackCallback2 host;

    public FeedbackPresenter3(FeedbackCallback2 host, FeedBackRequest request) {
        super(request);
        this.host = host;
    }

    @Override
    public void onCallback(String key, String oldValue, String newValue, FeedBackRequest request) {
        if ("accessToken".equals(key)) {
            FaqSdk.getISdk().unregisterUpdateListener(this);
            request.setAccessToken(newValue);
            // host.presenter.context must be an Activity, or the cast throws.
            Activity activity = (Activity) host.presenter.context;
            FeedbackCommonManager.INSTANCE.getFeedBackList(activity, request, new FeedbackCallback(this, FeedBackResponse.class, activity));
        }
    }
}

/*
 * Waits for an SDK update callback of type "accessToken". When it arrives, the listener
 * unregisters, stores the delivered token on the request passed to the callback, and fetches
 * problem detail data for the owning view state's activity. The request given at construction goes
 * only to the base class.
 */
package unnamed;

import com.huawei.phoneservice.faq.base.util.BaseSdkUpdateRequest;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackRequest;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;
import com.huawei.phoneservice.feedbackcommon.utils.FeedbackCommonManager;

public class AccessTokenRequest extends BaseSdkUpdateRequest<FeedBackRequest> {
    public final FeedbackViewState owner;

    public AccessTokenRequest(FeedbackViewState feedbackViewState, FeedBackRequest feedBackRequest) {
        super(feedBackRequest);
        this.owner = feedbackViewState;
    }

    @Override
    public void onCallback(String type, String callerClass, String callerMethod, FeedBackRequest feedBackRequest) {
        // Any other callback type is ignored, and the listener stays registered.
        if ("accessToken".equals(type)) {
            // Unregistering before the fetch stops a later accessToken callback on this listener
            // from starting a second detail request.
            FaqSdk.getISdk().unregisterUpdateListener(this);
            // The third callback argument carries the token value for this type.
            feedBackRequest.setAccessToken(callerMethod);
            // The response is parsed as FeedBackResponse.ProblemEnity and handled by
            // ProblemDetailCallback, which gets this request and the activity.
            FeedbackCommonManager.INSTANCE.getDataFromDetail(this.owner.activity, feedBackRequest, new ProblemDetailCallback(this, FeedBackResponse.ProblemEnity.class, this.owner.activity));
        }
    }
}

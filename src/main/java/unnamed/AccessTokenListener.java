/*
 * Listens for SDK setting updates on a feedback request. Once the access token changes, it stops
 * listening, puts the new token on the request and reloads the feedback list for the callback's
 * owner.
 */
package unnamed;

import com.huawei.phoneservice.faq.base.util.BaseSdkUpdateRequest;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackRequest;

/**
 * Waits for a renewed access token, then asks for the problem list once more.
 */
public class AccessTokenListener extends BaseSdkUpdateRequest<FeedBackRequest> {
    public final ProblemListCallback callback;

    public AccessTokenListener(ProblemListCallback callback, FeedBackRequest request) {
        super(request);
        this.callback = callback;
    }

    @Override
    public void onCallback(String key, String oldValue, String newValue, FeedBackRequest request) {
        if ("accessToken".equals(key)) {
            // Unregistered first, so later token updates do not trigger another reload.
            FaqSdk.getISdk().unregisterUpdateListener(this);
            request.setAccessToken(newValue);
            FeedbackManager.loadFeedbackList(callback.owner, FeedbackManager.getActivity(callback.owner));
        }
    }
}

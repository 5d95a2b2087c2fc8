/*
 * Listens to the feedback SDK's value changes while a rating is pending. An access-token change
 * stops the wait, puts the new token in the request and posts the rating again. Changes to other
 * keys are ignored.
 */
package unnamed;

import android.app.Activity;

import com.huawei.phoneservice.faq.base.util.BaseSdkUpdateRequest;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackRateRequest;
import com.huawei.phoneservice.feedbackcommon.utils.FeedbackCommonManager;

/**
 * Waits for a renewed access token, then sends the rating once more (answer in
 * ModuleConfigCallback).
 */
public class TokenUpdateListener extends BaseSdkUpdateRequest<FeedBackRateRequest> {
    public final FaqRateCallback rateCallback;

    public TokenUpdateListener(FaqRateCallback rateCallback, FeedBackRateRequest request) {
        super(request);
        this.rateCallback = rateCallback;
    }

    @Override
    public void onCallback(String key, String oldValue, String newValue, FeedBackRateRequest request) {
        if ("accessToken".equals(key)) {
            // Unregistering first keeps a second token change from posting the rating twice.
            FaqSdk.getISdk().unregisterUpdateListener(this);
            request.setAccessToken(newValue);
            // The presenter's context is cast to Activity, so it must be one or the cast throws.
            Activity activity = (Activity) rateCallback.presenter.context;
            FeedbackCommonManager.INSTANCE.postRate(activity, request, new ModuleConfigCallback(this, RateResponse.class, activity));
        }
    }
}

/*
 * Handles the answer to one feedback-history page request. A usable response goes to
 * FeedbackHistoryLoader.onResponse with the same startWith and request. An HTTP 401 for which the
 * SDK reports an access-token problem starts a token renewal. Anything else is passed to the
 * loader as a failure. startWith and request are kept on the callback so the renewal listener can
 * get back to the same page.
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
 * One page of history from startWith: handed to the loader. A refused access token the SDK
 * can renew is renewed and the page asked again (AccessTokenUpdateRequest).
 */
public class UpdateTask extends FaqCallback<FeedBackResponse> {
    public final FeedbackHistoryLoader loader;
    public final String startWith;
    public final FeedBackRequest request;

    public UpdateTask(FeedbackHistoryLoader loader, Class cls, Activity activity, String startWith, FeedBackRequest request) {
        super(cls, activity);
        this.loader = loader;
        this.startWith = startWith;
        this.request = request;
    }

    @Override
    public void onResult(Throwable error, FeedBackResponse response) {
        // A null response with no error is not treated as success; it ends in the last branch with
        // a null throwable.
        if (error == null && response != null) {
            FeedbackHistoryLoader.onResponse(loader, response, startWith, request);
        } else if (error instanceof FaqWebServiceException && ((FaqWebServiceException) error).errorCode == 401
                && FaqSdk.getISdk().haveSdkErr("accessToken")) {
            // The listener is registered before onSdkErr is raised, so it already exists when the
            // renewal that call starts reports back; it receives this callback and the original
            // request.
            FaqSdk.getISdk().registerUpdateListener(new AccessTokenUpdateRequest(this, request));
            FaqSdk.getISdk().onSdkErr("accessToken", SdkProblemManager.getSdk().getSdk("accessToken"));
        } else {
            FeedbackHistoryLoader.notifyThrowable(loader, error);
        }
    }
}

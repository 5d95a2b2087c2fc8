/*
 * Waits for an SDK value update and, when the accessToken key changes, stores the new token in the
 * feedback request and restarts the owner task's history load from its startWith point.
 */
package unnamed;

import com.huawei.phoneservice.faq.base.util.BaseSdkUpdateRequest;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackRequest;

public class AccessTokenUpdateRequest extends BaseSdkUpdateRequest<FeedBackRequest>
{
	public final UpdateTask owner;

	public AccessTokenUpdateRequest(UpdateTask owner, FeedBackRequest feedBackRequest )
	{
		super(feedBackRequest);
		this.owner = owner;
	}

	@Override
	public void onCallback( String key, String oldValue, String newValue, FeedBackRequest request )
	{
		if ("accessToken".equals(key)) {
			// Unregistering first makes this a one-shot listener, so later token changes do not
			// start another history request.
			FaqSdk.getISdk().unregisterUpdateListener(this);
			request.setAccessToken(newValue);
			UpdateTask task = owner;
			FeedbackHistoryLoader.requestHistoryFrom(task.loader, request, task.startWith);
		}
	}
}

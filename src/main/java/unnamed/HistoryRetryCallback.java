/*
 * Carries the loader, the start marker and the request through the retried call. A success goes to
 * the loader's static onResponse with that marker and request; anything else goes to
 * notifyThrowable.
 */
package unnamed;

import android.app.Activity;

import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackRequest;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;

/**
 * A page of history asked again with a renewed token: handed to the loader, or its failure shown.
 */
public class HistoryRetryCallback extends FaqCallback<FeedBackResponse> {
    public final FeedbackHistoryLoader loader;
    public final String startWith;
    public final FeedBackRequest request;

    public HistoryRetryCallback(FeedbackHistoryLoader loader, Class cls, Activity activity, String startWith, FeedBackRequest request) {
        super(cls, activity);
        this.loader = loader;
        this.startWith = startWith;
        this.request = request;
    }

    @Override
    public void onResult(Throwable error, FeedBackResponse response) {
        // A null response without an error also counts as a failure, so notifyThrowable can get a
        // null throwable.
        if (error == null && response != null) {
            FeedbackHistoryLoader.onResponse(loader, response, startWith, request);
        } else {
            FeedbackHistoryLoader.notifyThrowable(loader, error);
        }
    }
}

/*
 * Gates the problem-type request on the service request check: a failed call shows a
 * server-connection error, and any other result moves on to presenter.fetchProblems.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.huawei.phoneservice.faq.base.constants.FaqConstants;
import com.huawei.phoneservice.faq.base.network.FaqCallback;

/**
 * Once the server knows the service request, asks for the problem types of category.
 */
public class QueryHdCallback extends FaqCallback<RateResponse> {
    public final FeedbackPresenter2 presenter;
    public final String category;
    public final Context context;

    /**
     * Unlike ModuleListCallback, category comes before context here.
     */
    public QueryHdCallback(FeedbackPresenter2 presenter, Class cls, Activity activity, String category, Context context) {
        super(cls, activity);
        this.presenter = presenter;
        this.category = category;
        this.context = context;
    }

    @Override
    public void onResult(Throwable error, RateResponse response) {
        // Only error is checked, since the response's content is never read; a null response still
        // moves on.
        if (error != null) {
            presenter.data.showError(FaqConstants.FaqErrorCode.CONNECT_SERVER_ERROR);
            return;
        }
        presenter.fetchProblems(context, category);
    }
}

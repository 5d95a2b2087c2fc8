/*
 * Network callback for the feedback problem list. With no error and a non-null response, it passes
 * the response's data list to the details view. With an error or a null response, that same view
 * shows the load-data error instead.
 */
package unnamed;

import android.app.Activity;

import com.huawei.phoneservice.faq.base.constants.FaqConstants;
import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;

public class FeedbackCallback extends FaqCallback<FeedBackResponse> {
    public final FeedbackPresenter3 presenter;

    /**
     * @param clazz   response class
     * @param context context
     */
    public FeedbackCallback(FeedbackPresenter3 presenter, Class clazz, Activity context) {
        super(clazz, context);
        this.presenter = presenter;
    }

    @Override
    public void onResult(Throwable throwable, FeedBackResponse result) {
        // Both conditions are needed; a null error with a null result still counts as a failure.
        if ((throwable == null) && (result != null)) {
            // The view comes from host.presenter, not from this presenter.
            FeedDetailsView detailView2 = presenter.host.presenter.view;
            detailView2.onProblemListLoaded(result.getDataList());
        } else {
            FeedDetailsView listView2 = presenter.host.presenter.view;
            listView2.setErrorView(FaqConstants.FaqErrorCode.LOAD_DATA_ERROR);
        }
    }

}

package unnamed;

import android.app.Activity;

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
        // Success needs both no throwable and a non-null result. Anything else shows the load
        // error.
        if ((throwable == null) && (result != null)) {
            // Both views come from host.feedbackPresenter, not from this presenter, and are cast
            // to FeedbackView2.
            FeedbackView2 detailView2 = (FeedbackView2) FeedbackPresenter.getDetailView(presenter.host.feedbackPresenter);
            detailView2.showFeedbackList(result.getDataList());
        } else {
            FeedbackView2 listView2 = (FeedbackView2) FeedbackPresenter.getListView(presenter.host.feedbackPresenter);
            listView2.showLoadError();
        }
    }

}

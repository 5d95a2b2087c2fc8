/*
 * Handles the result of a feedback request. On success it passes a non-empty problem list to the
 * presenter's view, or asks the view to refresh when the list is empty. On a 401 web-service error
 * while the SDK reports an accessToken problem, it registers a listener carrying the request and
 * asks the SDK to deal with the token; any other error just refreshes the list.
 */
package unnamed;

import android.app.Activity;

import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.faq.base.network.FaqWebServiceException;
import com.huawei.phoneservice.faq.base.util.FaqCommonUtils;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackRequest;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;
import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;

public class FeedbackCallback2 extends FaqCallback<FeedBackResponse> {

    public final FeedbackPresenter presenter;
    public final FeedBackRequest request;

    public FeedbackCallback2(FeedbackPresenter presenter, Class cls, Activity activity, FeedBackRequest request) {
        super(cls, activity);
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public void onResult(Throwable th, FeedBackResponse response) {
        if (th == null) {
            if (!FaqCommonUtils.isEmpty(response.getDataList())) {
                presenter.view.onProblemListLoaded(response.getDataList());
            } else {
                presenter.view.refreshList();
            }
        } else if (!(th instanceof FaqWebServiceException) || ((FaqWebServiceException) th).errorCode != 401 || !FaqSdk.getISdk().haveSdkErr("accessToken")) {
            presenter.view.refreshList();
        } else {
            FaqSdk.getISdk().registerUpdateListener(new FeedbackPresenter3(this, request));
            FaqSdk.getISdk().onSdkErr("accessToken", SdkProblemManager.getSdk().getSdk("accessToken"));
        }
    }
}

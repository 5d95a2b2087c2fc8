/*
 * Retries a problem-detail request after the SDK supplies a fresh access token.
 */
package unnamed;

import android.app.Activity;

import com.huawei.phoneservice.faq.base.util.BaseSdkUpdateRequest;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackRequest;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;
import com.huawei.phoneservice.feedbackcommon.utils.FeedbackCommonManager;

public class ProblemDetailUpdateRequest extends BaseSdkUpdateRequest<FeedBackRequest> {

    public final DetailCallback2 presenter;

    public ProblemDetailUpdateRequest(DetailCallback2 presenter, final FeedBackRequest request) {
        super(request);
        this.presenter = presenter;
    }

    @Override
    public void onCallback(String key, String err, String accessToken, FeedBackRequest request) {
        // Other keys are ignored and leave this listener registered. For accessToken it
        // unregisters first so a later token update cannot trigger a second retry, then retries
        // with a DetailCallback parsing ProblemEnity. The context is cast to Activity, which
        // throws if it is not one.
        if ("accessToken".equals(key)) {
            FaqSdk.getISdk().unregisterUpdateListener(this);
            request.setAccessToken(accessToken);
            //鉴权成功后，重新调用接口请求数据
            FeedbackCommonManager.INSTANCE.getDataFromDetail(
                    (Activity) presenter.feedbackPresenter.context, request,
                    new DetailCallback(this, FeedBackResponse.ProblemEnity.class,
                            (Activity) presenter.feedbackPresenter.context));
        }
    }
}

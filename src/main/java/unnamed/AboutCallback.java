/*
 * Routes the outcome of an about-screen request to the presenter's view. Success triggers
 * onRequestSuccess with no payload, and failure passes only the error's message text.
 */
package unnamed;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.mine.AboutPresenter;

public class AboutCallback extends RequestCallback<ApiResponse2> {

    public final AboutPresenter presenter;

    public AboutCallback(final AboutPresenter aboutPresenter, final ResultCallback2 onResultCallback) {
        super(onResultCallback);
        this.presenter = aboutPresenter;
    }

    @Override
    public void handleSuccess(ApiResponse2 response) {
        // The response body is ignored; only the fact of success reaches the view.
        this.presenter.getView().onRequestSuccess();
    }

    @Override
    public void handleFailure(final ApiError apiErrorResponse) {
        this.presenter.getView().onRequestFailed(apiErrorResponse.getMessage());
    }
}

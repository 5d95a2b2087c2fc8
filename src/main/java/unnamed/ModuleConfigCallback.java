package unnamed;

import android.app.Activity;

import com.huawei.phoneservice.faq.base.network.FaqCallback;

/**
 * Routes the rating outcome to the views reached through owner.rateCallback.
 */
public class ModuleConfigCallback extends FaqCallback<RateResponse> {
    /**
     * Object of Presenter.
     */
    public final Presenter owner;

    /**
     * Constructor with parmeters.
     *
     * @param owner Object of Presenter.
     * @param tClass Type of entity class.
     * @param activity Activity object.
     */
    public ModuleConfigCallback(Presenter owner, Class tClass, Activity activity) {
        super(tClass, activity);
        this.owner = owner;
    }

    @Override
    public void onResult(Throwable throwable, final RateResponse response) {
        // A null throwable means success. Both branches cast the presenter's view to FeedbackView2
        // and pass along callbackData.
        if (throwable == null) {
            ((FeedbackView2) FeedbackPresenter.getInputView(owner.rateCallback.presenter)).onRateSuccess(
                owner.rateCallback.refreshOnSuccess, owner.rateCallback.callbackData);
        } else {
            ((FeedbackView2) FeedbackPresenter.getImageView(owner.rateCallback.presenter))
                .onRateFailure(owner.rateCallback.callbackData);
        }
    }
}

package unnamed;

import android.app.Activity;

import com.huawei.phoneservice.faq.base.network.FaqCallback;

/**
 * Routes the rating outcome to the views reached through owner.rateCallback.
 */
public class ModuleConfigCallback extends FaqCallback<RateResponse> {
    /**
     * Object of TokenUpdateListener.
     */
    public final TokenUpdateListener owner;

    /**
     * Constructor with parmeters.
     *
     * @param owner Object of TokenUpdateListener.
     * @param tClass Type of entity class.
     * @param activity Activity object.
     */
    public ModuleConfigCallback(TokenUpdateListener owner, Class tClass, Activity activity) {
        super(tClass, activity);
        this.owner = owner;
    }

    @Override
    public void onResult(Throwable throwable, final RateResponse response) {
        // A null throwable means success. Both branches pass callbackData to the presenter's view.
        if (throwable == null) {
            owner.rateCallback.presenter.view.updateEvaluateView(
                owner.rateCallback.refreshOnSuccess, owner.rateCallback.callbackData);
        } else {
            owner.rateCallback.presenter.view.onRateError(owner.rateCallback.callbackData);
        }
    }
}

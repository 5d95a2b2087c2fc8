/*
 * Reports the result of saving the share picture as a message on the presenter's view, after
 * checking that the view is still attached. Separately, onFinish dismisses that view's progress.
 */
package unnamed;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.phototranslate.PhotoTranslatePresenter;

/**
 * Tells whether the result picture was saved to the gallery.
 */
public class SaveShareImageCallback extends RequestCallback<Boolean> {
    public final PhotoTranslatePresenter presenter;

    public SaveShareImageCallback(PhotoTranslatePresenter presenter, ResultCallback2 listener, boolean checkNetwork) {
        super(listener, checkNetwork);
        this.presenter = presenter;
    }

    @Override
    public void onFinish() {
        if (presenter.getView() != null) {
            presenter.getView().onDismiss();
        }
    }

    @Override
    public void handleSuccess(Boolean saved) {
        if (presenter.getView() != null) {
            // A save that returns false shows the same failed text as a request failure; the
            // ternary picks the text.
            presenter.getView().onMessage(ResourceUtil.getString(saved ? R.string.app_string_save_success : R.string.app_save_failed));
        }
    }

    @Override
    public void handleFailure(ApiError error) {
        if (presenter.getView() != null) {
            presenter.getView().onMessage(ResourceUtil.getString(R.string.app_save_failed));
        }
    }
}

/*
 * Bitmap request callback for photo translation. Success shows the image on the presenter's view,
 * finishing dismisses that view, and failures are ignored here.
 */
package unnamed;

import android.graphics.Bitmap;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.phototranslate.PhotoTranslatePresenter;

public class PhotoTranslateCallback extends RequestCallback<Bitmap> {
    public final PhotoTranslatePresenter presenter;

    public PhotoTranslateCallback(PhotoTranslatePresenter photoTranslatePresenter, ResultCallback2 resultCallback2, boolean checkNetwork) {
        // The result callback and the network-check flag go to RequestCallback.
        super(resultCallback2, checkNetwork);
        this.presenter = photoTranslatePresenter;
    }

    @Override // unnamed.RequestCallback
    public void onFinish() {
        // Runs on finish regardless of whether the image was shown.
        this.presenter.getView().onDismiss();
    }

    @Override // unnamed.RequestCallback
    public void handleFailure(ApiError apiError) {
    }

    @Override // unnamed.RequestCallback
    public void handleSuccess(Bitmap bitmap) {
        this.presenter.getView().showImage(bitmap);
    }
}

/*
 * Handles a save request's Boolean result: true opens ShareTranslateResultActivity with both saved
 * paths, false does nothing, and a failed request shows a short save-failed toast. Separately,
 * onFinish closes the presenter's progress view.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.phototranslate.PhotoTranslatePresenter;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.phototranslate.ShareTranslateResultActivity;

/**
 * Once the original and the translated picture are both saved, opens the screen that shares them.
 */
public class SaveImagesCallback extends RequestCallback<Boolean> {
    public final PhotoTranslatePresenter presenter;
    public final Activity activity;
    public final String originalPath;
    public final String translationPath;

    public SaveImagesCallback(PhotoTranslatePresenter presenter, ResultCallback2 listener, boolean checkNetwork, Activity activity,
                              String originalPath, String translationPath) {
        super(listener, checkNetwork);
        this.presenter = presenter;
        this.activity = activity;
        this.originalPath = originalPath;
        this.translationPath = translationPath;
    }

    @Override
    public void onFinish() {
        // getView can return null once the view is detached, so it is checked before dismissing.
        if (presenter.getView() != null) {
            presenter.getView().onDismiss();
        }
    }

    @Override
    public void handleSuccess(Boolean saved) {
        if (saved) {
            // Both paths go to the share screen exactly as they were given to the constructor.
            ShareTranslateResultActivity.launch(activity, originalPath, translationPath);
        }
    }

    @Override
    public void handleFailure(ApiError error) {
        // The toast needs only the activity, so unlike the other steps it runs without checking
        // the view.
        Toast.makeText(activity, R.string.app_save_failed, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Runnable that looks up the given activity's upload presenter when it runs, not at construction,
 * and calls upload on it.
 */
package unnamed;

import com.huawei.phoneservice.feedback.ui.FeedUploadActivity;

public class FeedUploadRunnable implements Runnable {

    public final FeedUploadActivity mActivity;

    public FeedUploadRunnable(FeedUploadActivity activity) {

        this.mActivity = activity;
    }

    @Override
    public void run() {
        FeedUploadActivity.getUploadPresenter(mActivity).upload();
    }
}

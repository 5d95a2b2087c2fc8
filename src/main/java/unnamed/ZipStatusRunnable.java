/*
 * Hides the view from k(activity) first. ZIP_COMPRESS_FAILED shows the view from l(activity) and
 * then calls d. ZIP_COMPRESS_SUCCESS with i(activity) true calls c and returns without calling d.
 * Every other case calls d.
 */
package unnamed;

import android.view.View;

import com.huawei.phoneservice.feedback.ui.FeedUploadActivity;

public class ZipStatusRunnable implements Runnable{

    public final FeedUploadActivity activity;
    public final FeedbackList status;
    public ZipStatusRunnable(FeedUploadActivity activity, FeedbackList status){
        this.activity = activity;
        this.status = status;
    }
    @Override
    public void run() {
        FeedUploadActivity.k(activity).setVisibility(View.GONE);
        if (status == FeedbackList.ZIP_COMPRESS_FAILED) {
            FeedUploadActivity.l(activity).setVisibility(View.VISIBLE);
        } else if ((status == FeedbackList.ZIP_COMPRESS_SUCCESS) && FeedUploadActivity.i(activity)) {
            FeedUploadActivity.c(activity);
            return;
        }
        FeedUploadActivity.d(activity);
    }

}

/*
 * Click listener that closes the given FeedUploadActivity by calling finish on it, whichever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.huawei.phoneservice.feedback.ui.FeedUploadActivity;

public class FinishClickListener implements View.OnClickListener {
    public final FeedUploadActivity activity;

    public FinishClickListener(FeedUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

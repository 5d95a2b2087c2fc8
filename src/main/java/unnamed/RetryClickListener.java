package unnamed;

import android.view.View;

import com.huawei.phoneservice.feedback.ui.FeedDetailsActivity;

/**
 * A tap on the error view loads the detail again.
 */
public class RetryClickListener implements View.OnClickListener {
    public final FeedDetailsActivity activity;

    public RetryClickListener(FeedDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.initData();
    }
}

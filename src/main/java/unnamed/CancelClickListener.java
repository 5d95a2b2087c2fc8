package unnamed;

import android.view.View;

import com.huawei.phoneservice.feedback.ui.FeedBaseActivity;

/**
 * The cancel line of the choice dialog closes it.
 */
public class CancelClickListener implements View.OnClickListener {
    public final FeedBaseActivity activity;

    public CancelClickListener(FeedBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dismissAlertDialog();
    }
}

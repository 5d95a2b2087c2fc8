/*
 * Handles a click on the feedback upload screen: it ignores rapid repeat taps, dismisses the
 * activity's u field when it is set, and then calls FeedUploadActivity.g on the activity.
 */
package unnamed;

import android.view.View;

import com.huawei.phoneservice.faq.base.util.NoDoubleClickUtil;
import com.huawei.phoneservice.feedback.ui.FeedUploadActivity;

public class FeedbackUploadClickListener implements View.OnClickListener{
    public final FeedUploadActivity activity;

    public FeedbackUploadClickListener(FeedUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Repeat taps flagged by NoDoubleClickUtil are dropped, so g does not run twice.
        if (NoDoubleClickUtil.isDoubleClick(v)) {
            return;
        }
        if (activity.u != null) {
            activity.u.dismiss();
        }
        FeedUploadActivity.g(activity);
    }
}

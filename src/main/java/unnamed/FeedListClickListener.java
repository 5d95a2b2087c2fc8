/*
 * On each click that NoDoubleClickUtil does not report as a repeat, calls reload on the
 * FeedListActivity given to the constructor.
 */
package unnamed;

import android.view.View;

import com.huawei.phoneservice.faq.base.util.NoDoubleClickUtil;
import com.huawei.phoneservice.feedback.ui.FeedListActivity;

public class FeedListClickListener implements View.OnClickListener {

    private FeedListActivity feedListActivity;

    public FeedListClickListener(FeedListActivity feedListActivity) {
        this.feedListActivity = feedListActivity;
    }

    @Override
    public void onClick(View view) {
        if (NoDoubleClickUtil.isDoubleClick(view)) {
            return;
        }
        // The reload runs synchronously on the click thread.
        feedListActivity.reload();
    }
}

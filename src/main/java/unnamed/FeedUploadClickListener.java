/*
 * Click handler for a feedback upload screen that closes the activity's open dialog and then calls
 * back into the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.huawei.phoneservice.faq.base.util.NoDoubleClickUtil;
import com.huawei.phoneservice.feedback.ui.FeedUploadActivity;

public class FeedUploadClickListener implements View.OnClickListener {
    public final FeedUploadActivity activity;

    public FeedUploadClickListener(FeedUploadActivity feedUploadActivity) {
        this.activity = feedUploadActivity;
    }

    @Override
    public void onClick(View view) {
        // Taps flagged as a double click are ignored entirely.
        if (!NoDoubleClickUtil.isDoubleClick(view)) {
            AlertDialog alertDialog = this.activity.u;
            // The dialog may never have been created, so it is dismissed only when present.
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            FeedUploadActivity.j(this.activity);
        }
    }
}

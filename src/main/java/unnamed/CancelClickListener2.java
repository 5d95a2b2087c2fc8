/*
 * Click handler for a cancel button on FeedUploadActivity. Outside the double-click window it
 * closes the activity's dialog if one exists, calls e() on the object returned by
 * FeedUploadActivity.a, and reports a "Cancel" click to the SDK with the activity's class name.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.faq.base.util.NoDoubleClickUtil;
import com.huawei.phoneservice.feedback.ui.FeedUploadActivity;

public class CancelClickListener2 implements View.OnClickListener {
    public final FeedUploadActivity activity;

    public CancelClickListener2(FeedUploadActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View view) {
        // Taps that NoDoubleClickUtil treats as repeats do nothing.
        if (!NoDoubleClickUtil.isDoubleClick(view)) {
            AlertDialog dialog = this.activity.u;
            // The dialog field can be null when no dialog was created.
            if (dialog != null) {
                dialog.dismiss();
            }
            FeedUploadActivity.a(this.activity).e();
            FaqSdk.getISdk().onClick(this.activity.getClass().getName(), "Cancel", FeedUploadActivity.e(this.activity));
        }
    }
}

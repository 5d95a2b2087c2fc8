/*
 * Click handler on a feedback screen that ignores repeated clicks, calls the activity's A,
 * dismisses its dialog if one exists and finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.huawei.phoneservice.faq.base.util.NoDoubleClickUtil;
import com.huawei.phoneservice.feedback.ui.ProblemSuggestActivity;

public class DismissAndFinishListener implements View.OnClickListener {
    public final ProblemSuggestActivity activity;

    public DismissAndFinishListener(ProblemSuggestActivity problemSuggestActivity) {
        this.activity = problemSuggestActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // A click that NoDoubleClickUtil reports as repeated does nothing.
        if (NoDoubleClickUtil.isDoubleClick(view)) {
            return;
        }
        ProblemSuggestActivity.A(this.activity);
        AlertDialog alertDialog = this.activity.u;
        // The dialog field may still be null, so dismiss is guarded.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        this.activity.finish();
    }
}

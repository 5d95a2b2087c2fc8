/*
 * Handles the quit button of ProblemSuggestActivity: ignores rapid repeat clicks, dismisses the
 * dialog held in u when present, calls cancelSubmit on what l returns, and reports a Quit click
 * event with the activity class name and the value from h.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.faq.base.util.NoDoubleClickUtil;
import com.huawei.phoneservice.feedback.ui.ProblemSuggestActivity;

public class QuitClickListener implements View.OnClickListener {

    public final ProblemSuggestActivity activity;

    public QuitClickListener(ProblemSuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NoDoubleClickUtil.isDoubleClick(v)) {
            return;
        }

        AlertDialog dialog = activity.u;
        if (dialog != null) {
            dialog.dismiss();
        }

        ProblemSuggestActivity.l(activity).cancelSubmit();

        FaqSdk.getISdk().onClick(activity.getClass().getName(),
                "Quit",
                ProblemSuggestActivity.h(activity));
    }
}

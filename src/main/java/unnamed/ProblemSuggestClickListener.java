/*
 * On a click that NoDoubleClickUtil does not report as a repeat, calls ga on the held
 * ProblemSuggestForDeepLinkActivity and then the static f with that same activity, in that order.
 */
package unnamed;

import android.view.View;

import com.huawei.phoneservice.faq.base.util.NoDoubleClickUtil;
import com.huawei.phoneservice.feedback.ui.ProblemSuggestForDeepLinkActivity;

public class ProblemSuggestClickListener implements View.OnClickListener {

    private ProblemSuggestForDeepLinkActivity problemSuggestForDeepLinkActivity;

    public ProblemSuggestClickListener(ProblemSuggestForDeepLinkActivity activity) {
        this.problemSuggestForDeepLinkActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if (NoDoubleClickUtil.isDoubleClick(view)) {
            return;
        }
        // ga runs before f on every accepted click.
        problemSuggestForDeepLinkActivity.ga();
        ProblemSuggestForDeepLinkActivity.f(problemSuggestForDeepLinkActivity);
    }
}

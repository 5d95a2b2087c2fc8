/*
 * After layout, sizes the suggestion grid once: it removes itself, then picks a span count from
 * the width left beside a measured view.
 */
package unnamed;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.phoneservice.feedback.ui.ProblemSuggestActivity;

public class ProblemSuggestLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ProblemSuggestActivity activity;

    public ProblemSuggestLayoutListener(ProblemSuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so later layout passes do not rebuild the layout manager again.
        ProblemSuggestActivity.d(activity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Width left is the screen width minus two 24-dip margins and the width of the view
        // returned by ProblemSuggestActivity.d.
        int maxWidth = activity.getResources().getDisplayMetrics().widthPixels - (2 * activity.getResources().getDimensionPixelSize(R.dimen.feedback_sdk_common_24_dip)) - ProblemSuggestActivity.d(activity).getWidth();
        // Spans come from roundedQuotientAtLeastOne over that width and the 72 dp dimension.
        int spanCount = FeedbackUiUtils.roundedQuotientAtLeastOne(maxWidth, activity.getResources().getDimensionPixelSize(R.dimen.feedback_sdk_common_72_dp));
        GridLayoutManager layoutManager = new GridLayoutManager(activity, spanCount, GridLayoutManager.VERTICAL, false);
        ProblemSuggestActivity.e(activity).setLayoutManager(layoutManager);
    }
}

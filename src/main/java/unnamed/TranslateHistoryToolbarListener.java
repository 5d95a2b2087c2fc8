/*
 * Opens the history delete dialog when the toolbar icon is tapped, but only while that icon is
 * fully opaque.
 */
package unnamed;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.home.TranslateHistoryActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.widget.MyToolBar;

public class TranslateHistoryToolbarListener implements MyToolBar.ToolIconClickListener {
    public final TranslateHistoryActivity activity;

    public TranslateHistoryToolbarListener(TranslateHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        // Exact float comparison with 1: at any partial alpha, such as 0.5, the tap is ignored.
        if (TranslateHistoryActivity.getToolIcon(activity).getAlpha() == 1) {
            TranslateHistoryActivity.openDeleteDialog(activity);
        }
    }
}

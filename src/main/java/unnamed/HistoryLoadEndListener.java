/*
 * Load-more listener for the history screen that reports the end of the list through the
 * activity's message display, using the load-end string.
 */
package unnamed;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.home.TranslateHistoryActivity;

/**
 * Shows the load end message once at least one page was loaded.
 */
public class HistoryLoadEndListener extends LoadMoreListener {
    public final TranslateHistoryActivity activity;

    public HistoryLoadEndListener(TranslateHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadEnd() {
        // A page number of 0 gives no message; any page above 0 shows the load-end text.
        if (TranslateHistoryActivity.getPage(activity) > 0) {
            activity.onMessage(activity.getString(R.string.brvah_load_end));
        }
    }
}

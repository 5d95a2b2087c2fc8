/*
 * Serves either the home fragment or the history activity, depending on the constructor used.
 * onLoadMore uses the fragment when it is set; otherwise it advances the activity's page through
 * its static accessors.
 */
package unnamed;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.home.TranslateHistoryActivity;

/**
 * Loads the next page of history when the list asks for more.
 */
public class HistoryLoadMoreListener implements OnLoadMoreListener {
    public TranslateHistoryActivity activity;
    public HomeFragment fragment;

    public HistoryLoadMoreListener(TranslateHistoryActivity activity) {
        this.activity = activity;
    }

    public HistoryLoadMoreListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment != null) {
            // The page is advanced before the load, so the presenter is asked for the next page,
            // e.g. page 2 after page 1.
            fragment.pageIndex++;
            fragment.presenter.loadHistory(fragment.pageIndex);
            return;
        }
        TranslateHistoryActivity.incrementPage(activity);
        TranslateHistoryActivity.getHistoryPresenter(activity).loadHistory(TranslateHistoryActivity.getPage(activity));
    }
}

package unnamed;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.home.TranslateHistoryActivity;

/**
 * Loads the next page of history when the list asks for more.
 */
public class HistoryLoadMoreListener implements OnLoadMoreListener {
    public final TranslateHistoryActivity activity;

    public HistoryLoadMoreListener(TranslateHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        TranslateHistoryActivity.incrementPage(activity);
        TranslateHistoryActivity.getHistoryPresenter(activity).loadHistory(TranslateHistoryActivity.getPage(activity));
    }
}

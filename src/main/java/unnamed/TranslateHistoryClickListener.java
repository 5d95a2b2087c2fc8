/*
 * Handles taps on child views of a translation history row. Tapping the row layout opens
 * HistoryDetailActivity with a bean copied from the tapped item. Tapping the delete view asks the
 * activity's history presenter to remove that item.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.TranslateHistoryBean;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.home.HistoryDetailActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.home.TranslateHistoryActivity;

public class TranslateHistoryClickListener implements OnItemChildClickListener {

    public final TranslateHistoryActivity activity;

    public TranslateHistoryClickListener(TranslateHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View v, int position) {
        // Taps that isFastClick1s reports as coming too soon after the previous one are ignored
        // before any lookup.
        if (activity.isFastClick1s()) {
            return;
        }
        // The item is looked up by adapter position before the view check, so both branches act on
        // the same entry.
        TranslateHistory item = (TranslateHistory) TranslateHistoryActivity.getAdapter(activity).getData().get(position);
        if (v.getId() == R.id.layout_item) {
            TranslateHistoryBean bean = new TranslateHistoryBean();
            bean.setInput(item.getInput());
            bean.setOutput(item.getOutput());
            bean.setSourceLanguage(item.getSourceLanguage());
            bean.setTargetLanguage(item.getTargetLanguage());
            HistoryDetailActivity.start(activity, bean);
        }
        if (v.getId() == R.id.delete_view) {
            TranslateHistoryActivity.getHistoryPresenter(activity).removeHistoryItem(0, item, position);
        }
    }
}

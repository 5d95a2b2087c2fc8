package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.LanguageBean;

/**
 * A tap on a language, in the common-use grid or in the A–Z list, marks it in both and tells the
 * dialog. The adapters report data indices, so the header row is not counted here.
 */
public class LanguageItemListener implements OnItemClickListener {
    public final LanguageListFragment fragment;

    public LanguageItemListener(LanguageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        String label = LanguageListFragment.getLabel(fragment);
        LanguageBean language;
        if (adapter instanceof LanguageListAdapter) {
            language = (LanguageBean) LanguageListFragment.getAllLanguages(fragment).get(position);
        } else if ("pre_translate".equals(label)) {
            language = (LanguageBean) LanguageListFragment.getPreLanguages(fragment).get(position);
        } else {
            language = (LanguageBean) LanguageListFragment.getTargetLanguages(fragment).get(position);
        }
        String name = language.getName();
        LanguageListFragment.selectInCommonUse(fragment, name);
        // A name missing from the A-Z list (automatic detection) leaves no row selected there.
        LanguageListFragment.getLanguageAdapter(fragment).setSelectedPosition(RecyclerView.NO_POSITION);
        LanguageListFragment.selectInLanguageList(fragment, name);
        LanguageListFragment.getCallback(fragment).onLanguageChanged(label, name);
    }
}

/*
 * Shows a list of languages, marks the search keyword inside each name and tints the row at the
 * selected position. setKeyword rebinds every row, but setSelectedPosition only stores the index,
 * so the caller must refresh the rows for the new background to show.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.LanguageBean;

public class LanguageAdapter2 extends BaseQuickAdapter<LanguageBean, LanguageAdapter2.LanguageViewHolder> {
    public String keyword;
    public int selectedPosition;

    public LanguageAdapter2(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    public void convert(LanguageViewHolder helper, LanguageBean item) {
        helper.bind(item);
        // Replaces the plain name that bind just set with a version that marks the keyword, so
        // bind's text does not stay visible after convert.
        helper.nameView.setText(TextHelper.highlightText(getContext(), item.getName(), keyword));
        // Rows are recycled, so both branches set a color; without the else branch a reused row
        // could keep a stale highlight.
        if (helper.getAdapterPosition() == selectedPosition) {
            helper.layout.setBackgroundColor(getContext().getColor(R.color.app_common_enable_bg));
        } else {
            helper.layout.setBackgroundColor(getContext().getColor(R.color.base_white));
        }

    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;

        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Looks up the name text and the row layout once per view, so convert does not search the view
     * hierarchy on every bind.
     */
    static class LanguageViewHolder extends BaseViewHolder {
        public TextView nameView;
        public ConstraintLayout layout;

        public LanguageViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.tv_language_name);
            layout = v.findViewById(R.id.layout);
        }

        public void bind(LanguageBean bean) {
            nameView.setText(bean.getName());
        }
    }
}

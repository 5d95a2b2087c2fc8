/*
 * Adapter that binds language beans to rows showing their name and styles each row by comparing
 * its adapter position with two stored positions: the selected one wins, then the enabled one,
 * otherwise the default look. Both start at NO_POSITION, so nothing is highlighted until a setter
 * runs; the setters only assign, so callers must trigger a rebind for a change to show.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.LanguageBean;

public class LanguageAdapter extends BaseQuickAdapter<LanguageBean, LanguageAdapter.LanguageViewHolder> {
    /**
     * Checked before enabledPosition, so a row that matches both is drawn as selected.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    public int enabledPosition = RecyclerView.NO_POSITION;

    public LanguageAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    public void convert(LanguageViewHolder viewHolder, LanguageBean languageBean) {
        viewHolder.bind(languageBean);
        // Example: with selectedPosition 2 and enabledPosition 5, row 2 gets the select background
        // and text color, row 5 the enable ones, and every other row the no-select background with
        // the common text color.
        final int position = viewHolder.getAdapterPosition();
        if (selectedPosition == position) {
            viewHolder.container.setBackground(
                    getContext().getDrawable(R.drawable.app_item_common_select_bg));
            viewHolder.nameView.setTextColor(getContext().getColor(R.color.app_common_select_text_bg));
        } else if (enabledPosition == position) {
            viewHolder.container.setBackground(
                    getContext().getDrawable(R.drawable.app_item_common_enable_bg));
            viewHolder.nameView.setTextColor(getContext().getColor(R.color.app_common_enable_text_bg));
        } else {
            viewHolder.container.setBackground(
                    getContext().getDrawable(R.drawable.app_item_common_no_select_bg));
            viewHolder.nameView.setTextColor(getContext().getColor(R.color.app_common_text_bg));
        }
    }

    public void setEnabledPosition(int position) {
        this.enabledPosition = position;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getEnabledPosition() {
        return enabledPosition;
    }

    /**
     * Holder that looks up the row's text view and container by id once, when the holder is
     * created, so binds reuse them.
     */
    static class LanguageViewHolder extends BaseViewHolder {
        public TextView nameView;

        public RelativeLayout container;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.text);
            container = itemView.findViewById(R.id.layout);
        }

        public void bind(LanguageBean menuBean) {
            nameView.setText(menuBean.getName());
        }
    }
}

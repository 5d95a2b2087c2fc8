package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.LanguageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The A–Z language list. Positions are adapter positions, so the header row is 0 and language i
 * is row i + 1. The chosen row is the selected one; -1 stands for a choice outside the list (the
 * automatic detection entry).
 */
public class LanguageListAdapter extends BaseQuickAdapter<LanguageBean, BaseViewHolder> {
    public int selectedPosition = RecyclerView.NO_POSITION;

    public int enabledPosition = RecyclerView.NO_POSITION;

    /** Each first letter to the index of its first language. */
    public Map<String, Integer> letterPositionMap = new HashMap<>();

    public List<String> existCharacters = new ArrayList<>();

    public LanguageListAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    public void convert(BaseViewHolder holder, LanguageBean item) {
        holder.setText(R.id.tv_language_name, item.getName());
        int position = holder.getAdapterPosition();
        int color = position == selectedPosition ? R.color.app_letter_choose_bg
                : position == enabledPosition ? R.color.app_common_enable_text_bg : R.color.app_common_text_bg;
        holder.setTextColor(R.id.tv_language_name, getContext().getColor(color));
    }

    /**
     * The languages must already be sorted, so each letter's languages follow one another.
     */
    public void buildLetterIndex(List<LanguageBean> languages) {
        letterPositionMap.clear();
        existCharacters.clear();
        for (int i = 0; i < languages.size(); i++) {
            String letter = languages.get(i).getSuspensionTag();
            if (!letterPositionMap.containsKey(letter)) {
                letterPositionMap.put(letter, i);
                existCharacters.add(letter);
            }
        }
    }

    public Map<String, Integer> getLetterPositionMap() {
        return letterPositionMap;
    }

    public List<String> getExistCharacters() {
        return existCharacters;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getClickedPosition() {
        return selectedPosition;
    }

    public void setEnabledPosition(int enabledPosition) {
        this.enabledPosition = enabledPosition;
    }
}

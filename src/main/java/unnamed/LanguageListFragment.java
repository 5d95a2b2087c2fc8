/*
 * Shows a language picker with two lists and a letter bar. A three-column grid of commonly used
 * languages sits inside the single header of a vertical list of all languages, and the letter bar
 * jumps through that list. The arguments from newInstance give the side being picked (label), the
 * current source and target language names and a translation type. initViews builds both adapters,
 * initData fills the grid and starts the presenter load, and showLanguages fills the full list and
 * applies the selected and enabled marks. Because the full list has one header, language index i
 * sits at adapter position i + 1 throughout.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.LanguageBean;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.language.LanguagePresenter;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.widget.QuickLocationBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LanguageListFragment extends BaseMvpFragment<LanguagePresenter> implements LanguageListView {

    public QuickLocationBar letterBar;
    public RecyclerView languageListView;
    public LanguageListAdapter languageAdapter;
    public RecyclerView commonUseRecyclerView;
    public LanguageAdapter commonAdapter;
    /**
     * Equal to "pre_translate" when the source language is being picked; any other value is
     * handled as the target side.
     */
    public String label;
    /**
     * Translation type from the arguments. It is sent to the presenter and TextHelper, and
     * "type_text_offline" or "type_text_online" also put the default language first in the common
     * source list.
     */
    public String type;
    public LanguageCallback callback;
    /**
     * Full list last passed to showLanguages; null until then. Item i is shown at languageAdapter
     * position i + 1.
     */
    public List<LanguageBean> allLanguages;
    /**
     * Common source and target languages, filled in initData; commonAdapter shows whichever one
     * matches label.
     */
    public List<LanguageBean> preLanguages;
    public List<LanguageBean> targetLanguages;
    public LanguagePresenter presenter;
    public String preLanguageName;
    public String targetLanguageName;

    /**
     * One click listener shared by the full list and the common-use grid.
     */
    public OnItemClickListener listener = new LanguageItemListener(this);

    @Override
    public int getLayoutId() {
        return R.layout.app_layout_language_fragment;
    }

    /**
     * Packs the four strings into the argument bundle that initData reads back with
     * requireArguments, so the fragment must be created with these arguments set.
     */
    public static LanguageListFragment newInstance(String label, String preLanguageName, String targetLanguageName, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("label", label);
        bundle.putString("preLanguageName", preLanguageName);
        bundle.putString("targetLanguageName", targetLanguageName);
        bundle.putString("type", type);
        LanguageListFragment fragment = new LanguageListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public LanguagePresenter createPresenter() {
        // Kept in a field because initData calls loadLanguages on it directly.
        presenter = new LanguagePresenter();
        return presenter;
    }

    public String getSelectedLanguageName() {
        // Subtracts one for the header, so selected position 3 maps to allLanguages index 2.
        return allLanguages.get(languageAdapter.getSelectedPosition() - 1).getName();
    }

    public LanguageBean getSelectedLanguage() {
        // Position 0 is the header row, so it yields no language.
        if (languageAdapter == null || allLanguages == null || languageAdapter.getClickedPosition() == 0) {
            return null;
        }
        // A clicked position of -1 returns the default language bean instead of an entry from the
        // list.
        if (languageAdapter.getClickedPosition() == -1) {
            return DefaultLanguageProvider.getLanguageBean(requireContext());
        }
        return allLanguages.get(languageAdapter.getClickedPosition() - 1);
    }

    public interface LanguageCallback {
        void onLanguageChanged(String translateType, String languageName);

        void setLanguages(List<LanguageBean> list);
    }

    private class LetterTouchListener implements QuickLocationBar.OnTouchLetterChangedListener {
        private LetterTouchListener() {
        }

        @Override
        public void onLetterChanged(String letter) {
            // The first-letter string jumps to position 0, the very top including the header; the
            // map lookup below still runs afterwards.
            if (letter.equals(LanguageListFragment.this.requireContext().getString(R.string.app_first_letter))) {
                LanguageListFragment.this.scrollLanguageListToPosition(0);
            }
            Map<String, Integer> alphaIndex = getLanguageAdapter(LanguageListFragment.this).getLetterPositionMap();
            // Only letters present in the adapter's index map cause a scroll, and the stored
            // position gets + 1 for the header.
            if (alphaIndex.get(letter) != null && alphaIndex.containsKey(letter)) {
                LanguageListFragment.this.scrollLanguageListToPosition(alphaIndex.get(letter) + 1);
            }
        }
    }

    public final void initCommonUseList() {
        // The grid lives in the header inflated by initLanguageList, so languageAdapter and its
        // header must exist before this runs.
        this.commonUseRecyclerView = (RecyclerView) this.languageAdapter.getHeaderLayout().findViewById(R.id.recyclerview_common_use);
        GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 3);
        this.commonUseRecyclerView.setLayoutManager(layoutManager);
        this.commonUseRecyclerView.addItemDecoration(new CommonUseDecoration(this));
        // Fresh lists on each call; initData adds to them, so it must run after this.
        this.preLanguages = new ArrayList();
        this.targetLanguages = new ArrayList();
        this.preLanguages.clear();
        this.targetLanguages.clear();
        this.commonAdapter = new LanguageAdapter(R.layout.app_layout_item_common);
        this.commonAdapter.setOnItemClickListener(this.listener);
    }

    public final void initLanguageList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        // 1 is the vertical orientation.
        layoutManager.setOrientation(1);
        layoutManager.setSmoothScrollbarEnabled(true);
        this.languageListView.setLayoutManager(layoutManager);
        this.languageAdapter = new LanguageListAdapter(R.layout.app_layout_item_language_list);
        // The single header row that shifts every language down one position; showLanguages tells
        // the divider decoration about it with setHeaderCount(1).
        this.languageAdapter.addHeaderView(View.inflate(requireContext(), R.layout.app_layout_language_head, null));
        this.languageAdapter.setOnItemClickListener(this.listener);
        this.languageListView.addOnScrollListener(new LetterScrollListener(this));
        // Must come after the header setup above, because it looks up the grid inside that header.
        initCommonUseList();
    }

    @Override
    public void initViews(View view) {
        this.letterBar = view.findViewById(R.id.quick_location_bar);
        this.letterBar.setOnTouchLetterChangedListener(new LetterTouchListener());
        // 0 shows the bar and 8 removes it from layout (VISIBLE and GONE).
        this.letterBar.setVisibility(DefaultLanguageProvider.isLetterIndexEnabled() ? 0 : 8);
        this.languageListView = view.findViewById(R.id.recyclerview_language_list);
        // Runs after languageListView is found, because it sets the layout manager on that view.
        initLanguageList();
    }

    public void setCallback(LanguageCallback callback) {
        this.callback = callback;
    }

    /**
     * Marks the name as selected in both lists, then scrolls the full list to its row; if several
     * entries share the name, the last one decides the scroll.
     */
    public void selectAndScrollTo(String languageName) {
        markCommonUseSelected(languageName);
        markLanguageListSelected(languageName);
        for (int i = 0; i < this.allLanguages.size(); i++) {
            if (languageName.equals(this.allLanguages.get(i).getName())) {
                this.languageListView.scrollToPosition(i + 1);
            }
        }
    }

    /**
     * Moves the enabled mark, not the selected mark, to the named language in both lists and
     * redraws both adapters.
     */
    public void selectLanguageByName(String languageName) {
        if (this.label.equals("pre_translate")) {
            // Each non-matching entry before a match sets -1, and a match then overrides it: for
            // [A, B, C] and "B" the calls are -1 then 1. With no match the mark ends at -1, and
            // with an empty list it is left as it was.
            int i = 0;
            while (true) {
                if (i >= this.preLanguages.size()) {
                    break;
                } else if (languageName.equals(this.preLanguages.get(i).getName())) {
                    this.commonAdapter.setEnabledPosition(i);
                    break;
                } else {
                    this.commonAdapter.setEnabledPosition(-1);
                    i++;
                }
            }
        } else {
            int j = 0;
            while (true) {
                if (j >= this.targetLanguages.size()) {
                    break;
                } else if (languageName.equals(this.targetLanguages.get(j).getName())) {
                    this.commonAdapter.setEnabledPosition(j);
                    break;
                } else {
                    this.commonAdapter.setEnabledPosition(-1);
                    j++;
                }
            }
        }
        // A match at index i enables position i + 1, and no match leaves the full list's enabled
        // position unchanged.
        for (int i = 0; i < this.allLanguages.size(); i++) {
            if (languageName.equals(this.allLanguages.get(i).getName())) {
                this.languageAdapter.setEnabledPosition(i + 1);
            }
        }
        this.languageAdapter.notifyDataSetChanged();
        this.commonAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the selected mark in the full list with the header offset; an unknown name leaves the
     * mark unchanged.
     */
    public final void markLanguageListSelected(String languageName) {
        for (int i = 0; i < this.allLanguages.size(); i++) {
            if (languageName.equals(this.allLanguages.get(i).getName())) {
                this.languageAdapter.setSelectedPosition(i + 1);
            }
        }
        this.languageAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the same search as selectLanguageByName, but for the grid's selected mark. The
     * not-found path notifies and returns early, and the found path sets the index after the loop.
     */
    public final void markCommonUseSelected(String languageName) {
        int selected;
        if (this.label.equals("pre_translate")) {
            int i = 0;
            while (true) {
                if (i >= this.preLanguages.size()) {
                    this.commonAdapter.notifyDataSetChanged();
                    return;
                } else if (languageName.equals(this.preLanguages.get(i).getName())) {
                    selected = i;
                    break;
                } else {
                    this.commonAdapter.setSelectedPosition(-1);
                    i++;
                }
            }
        } else {
            int j = 0;
            while (true) {
                if (j >= this.targetLanguages.size()) {
                    this.commonAdapter.notifyDataSetChanged();
                    return;
                } else if (languageName.equals(this.targetLanguages.get(j).getName())) {
                    selected = j;
                    break;
                } else {
                    this.commonAdapter.setSelectedPosition(-1);
                    j++;
                }
            }
        }
        this.commonAdapter.setSelectedPosition(selected);
        this.commonAdapter.notifyDataSetChanged();
    }

    public final void scrollLanguageListToPosition(int position) {
        // scrollToPosition only brings the row into view; scrollToPositionWithOffset with offset 0
        // then aligns it to the top edge. The cast relies on the LinearLayoutManager set in
        // initLanguageList.
        this.languageListView.scrollToPosition(position);
        ((LinearLayoutManager) this.languageListView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void showLanguages(List<LanguageBean> languages) {
        // Stores the list that the + 1 index mapping of the other methods reads.
        this.allLanguages = languages;
        // callback is used without a null check, so setCallback must be called before the
        // languages arrive.
        this.callback.setLanguages(languages);
        LanguageDividerDecoration dividerItemDecoration = new LanguageDividerDecoration(requireContext(), languages);
        dividerItemDecoration.setHeaderCount(1);
        // With the letter index on, the divider decoration gets the list and a header count of 1;
        // otherwise NoBottomSpacingDecoration is used.
        this.languageListView.addItemDecoration(DefaultLanguageProvider.isLetterIndexEnabled() ? dividerItemDecoration : new NoBottomSpacingDecoration(this));
        this.languageAdapter.setList(languages);
        // Builds the letter-to-position map that LetterTouchListener reads and the letter set
        // handed to the bar below.
        this.languageAdapter.buildLetterIndex(languages);
        this.languageListView.setAdapter(this.languageAdapter);
        // Marks are applied after setList so that positions refer to the new data.
        updateLanguageCheckedState(languages);
        this.letterBar.setExistCharactersList(this.languageAdapter.getExistCharacters());
    }

    public void updateLanguageCheckedState(List<LanguageBean> languages) {
        // On the source side the source language is selected and the target language enabled; on
        // the target side the roles swap. For example, with label "pre_translate" and
        // preLanguageName at index 4, position 5 is selected.
        if (this.label.equals("pre_translate")) {
            for (int i = 0; i < languages.size(); i++) {
                if (this.preLanguageName.equals(languages.get(i).getName())) {
                    this.languageAdapter.setSelectedPosition(i + 1);
                }
                if (this.targetLanguageName.equals(languages.get(i).getName())) {
                    this.languageAdapter.setEnabledPosition(i + 1);
                }
            }
        } else {
            for (int i = 0; i < languages.size(); i++) {
                if (this.preLanguageName.equals(languages.get(i).getName())) {
                    this.languageAdapter.setEnabledPosition(i + 1);
                }
                if (this.targetLanguageName.equals(languages.get(i).getName())) {
                    this.languageAdapter.setSelectedPosition(i + 1);
                }
            }
        }
        this.languageAdapter.notifyDataSetChanged();
    }

    public void refreshCommonUseState() {
        // Uses the same role mapping as updateLanguageCheckedState, but on the common-use grid,
        // which has no header, so indexes are used as they are.
        if (this.label.equals("pre_translate")) {
            for (int i = 0; i < this.preLanguages.size(); i++) {
                if (this.preLanguageName.equals(this.preLanguages.get(i).getName())) {
                    this.commonAdapter.setSelectedPosition(i);
                }
                if (this.targetLanguageName.equals(this.preLanguages.get(i).getName())) {
                    this.commonAdapter.setEnabledPosition(i);
                }
            }
        } else {
            for (int j = 0; j < this.targetLanguages.size(); j++) {
                if (this.preLanguageName.equals(this.targetLanguages.get(j).getName())) {
                    this.commonAdapter.setEnabledPosition(j);
                }
                if (this.targetLanguageName.equals(this.targetLanguages.get(j).getName())) {
                    this.commonAdapter.setSelectedPosition(j);
                }
            }
        }
        this.commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData(Bundle saveBundle) {
        // Reads back the arguments from newInstance; label and type must be non-null, because
        // equals is called on them.
        this.label = requireArguments().getString("label");
        this.preLanguageName = requireArguments().getString("preLanguageName");
        this.targetLanguageName = requireArguments().getString("targetLanguageName");
        this.type = requireArguments().getString("type");
        // The full list is filled only through showLanguages; this method fills the common-use
        // grid.
        this.presenter.loadLanguages(requireContext(), this.type);
        // For the two text types, the default language leads the common source list, ahead of the
        // top languages.
        if (this.type.equals("type_text_offline") || this.type.equals("type_text_online")) {
            this.preLanguages.add(DefaultLanguageProvider.getLanguageBean(requireContext()));
        }
        // Top languages for each side come from TextHelper with that side's language map from
        // TranslateSettings, so both lists are filled whatever label is.
        this.preLanguages.addAll(TextHelper.getTopLanguages(requireContext(), TranslateSettings.getInstance().getLanguageMap(requireContext(), "pre_translate", this.type), "pre_translate", this.type));
        this.targetLanguages.addAll(TextHelper.getTopLanguages(requireContext(), TranslateSettings.getInstance().getLanguageMap(requireContext(), "target_translate", this.type), "target_translate", this.type));
        if (this.label.equals("pre_translate")) {
            this.commonAdapter.setList(this.preLanguages);
        } else {
            this.commonAdapter.setList(this.targetLanguages);
        }
        // The grid gets its adapter only here, after its list is set, and then its marks are
        // refreshed.
        this.commonUseRecyclerView.setAdapter(this.commonAdapter);
        refreshCommonUseState();
        observeLayout();
    }

    public final void observeLayout() {
        this.commonUseRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new CommonUseLayoutListener(this));
    }

    /**
     * These static accessors hand out fields, or call the marking and scrolling helpers, for a
     * given fragment and add no logic of their own.
     */
    public static QuickLocationBar getLetterBar(LanguageListFragment fragment) {
        return fragment.letterBar;
    }

    public static RecyclerView getCommonUseRecyclerView(LanguageListFragment fragment) {
        return fragment.commonUseRecyclerView;
    }

    public static LanguageListAdapter getLanguageAdapter(LanguageListFragment fragment) {
        return fragment.languageAdapter;
    }

    public static String getLabel(LanguageListFragment fragment) {
        return fragment.label;
    }

    public static LanguageCallback getCallback(LanguageListFragment fragment) {
        return fragment.callback;
    }

    public static String getType(LanguageListFragment fragment) {
        return fragment.type;
    }

    public static List getAllLanguages(LanguageListFragment fragment) {
        return fragment.allLanguages;
    }

    public static List getPreLanguages(LanguageListFragment fragment) {
        return fragment.preLanguages;
    }

    public static List getTargetLanguages(LanguageListFragment fragment) {
        return fragment.targetLanguages;
    }

    public static void scrollLanguageListTo(LanguageListFragment fragment, int position) {
        fragment.scrollLanguageListToPosition(position);
    }

    public static void selectInCommonUse(LanguageListFragment fragment, String languageName) {
        fragment.markCommonUseSelected(languageName);
    }

    public static void selectInLanguageList(LanguageListFragment fragment, String languageName) {
        fragment.markLanguageListSelected(languageName);
    }
}

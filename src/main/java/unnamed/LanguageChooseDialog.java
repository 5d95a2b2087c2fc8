/*
 * Full-screen dialog for picking a source and a target translation language. showDialog uses one
 * fragment tag, so repeated calls reuse the same instance. Two LanguageListFragment pages sit in a
 * tabbed ViewPager: page 0 is "pre_translate" and page 1 is "target_translate", and the dialog
 * registers itself as callback of both. Focusing the search box hides the pager and filters the
 * list from setLanguages into a second adapter; picking a result selects it on the current page.
 * OK records usage in TranslateSettings for both sides, reports both languages to the listener and
 * dismisses.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.LanguageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageChooseDialog extends BaseDialogFragment
        implements LanguageListFragment.LanguageCallback, View.OnClickListener, OnItemClickListener {
    private TabLayout tabLayout;

    private ViewPager viewPager;

    private ImageView btnClose;

    private ImageView btnOk;

    /**
     * Read from the arguments: "pre_translate" opens page 0, and any other value, null included,
     * opens page 1.
     */
    private String targetFragmentTag;

    /**
     * Language names from the arguments; findLanguage looks these up when a page has no selection
     * on OK.
     */
    private String preLanguageName;

    private String targetLanguageName;

    /**
     * Filled in onActivityCreated in page order and emptied in onDestroyView.
     */
    List<BaseMvpFragment> fragments = new ArrayList<>();

    List<String> tabs = new ArrayList<>();

    private LanguageListFragment preFragment;

    private LanguageListFragment targetFragment;

    // 搜索了什么值
    private EditText editText;

    // 搜索关闭按钮
    private ImageView searchClose;

    // 搜索结果头布局
    private LinearLayout searchContentLayout;

    private RecyclerView recyclerView;

    /**
     * Holds search results; its selected position marks the current page's chosen language among
     * them.
     */
    private LanguageAdapter2 searchAdapter;

    // 搜索不存在布局
    private ImageView ivNoResult;

    private TextView tvNoResult;

    /**
     * Full list from setLanguages; filterList and findLanguage search it and assume it has been
     * set.
     */
    private List<LanguageBean> languages;

    /**
     * Passed to both fragments and to every recordLanguageUsage call.
     */
    private String translateType;

    /**
     * Optional; when null, OK still dismisses but records and reports nothing.
     */
    private LanguageChooseListener listener;

    /**
     * 展示弹窗
     *
     * @param fragmentManager  fragmentManager
     * @param targetFragmentTag targetFragmentTag
     * @param preLanguageName preLanguageName
     * @param targetLanguageName targetLanguageName
     * @param translateType translateType
     * @return LanguageChooseDialog
     */
    public static LanguageChooseDialog showDialog(FragmentManager fragmentManager,
            String targetFragmentTag, String preLanguageName, String targetLanguageName, String translateType) {
        // These arguments are only read later, in onActivityCreated.
        Bundle bundle = new Bundle();
        bundle.putString("target_fragment", targetFragmentTag);
        bundle.putString("pre_language_name", preLanguageName);
        bundle.putString("target_language_name", targetLanguageName);
        bundle.putString("translate_type", translateType);

        LanguageChooseDialog dialog;
        // If a dialog with this tag already exists, it is shown again and this bundle is dropped,
        // so it keeps its earlier languages.
        if (fragmentManager.findFragmentByTag("ChooseLanguageDialog") == null) {
            dialog = new LanguageChooseDialog();
            dialog.setArguments(bundle);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(dialog, "ChooseLanguageDialog");
            // commit is asynchronous, so the returned dialog may not be attached yet;
            // setSelectionListener can still be called on it right away.
            ft.commit();
        } else {
            dialog = (LanguageChooseDialog) fragmentManager.findFragmentByTag("ChooseLanguageDialog");
            fragmentManager.beginTransaction().show(dialog).commit();
        }
        return dialog;
    }

    /**
     * set a light status bar and hide the navigation bar
     */
    public void setupStatusBar() {
        // change attribute of getDecorView
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        Window window = getActivity().getWindow();
        // The system-bar-background flag is required for setStatusBarColor below to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int bgColor = getContext().getColor(R.color.base_white);
        window.setStatusBarColor(bgColor);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the full-screen theme applies before the dialog window is built.
        setStyle(0, R.style.app_DialogFullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // through systemUiVisibility change the window style
        setupStatusBar();
        final View view = inflater.inflate(R.layout.app_layout_language_choose, container, false);
        // Fields must be bound first, because initData and addSearchWatcher use them; the pager
        // adapter is attached later, in onActivityCreated.
        initView(view);
        initData(view);
        addSearchWatcher();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, all four strings stay null and page 1 opens.
        Bundle bundle = getArguments();
        if (bundle != null) {
            targetFragmentTag = bundle.getString("target_fragment");
            preLanguageName = bundle.getString("pre_language_name");
            targetLanguageName = bundle.getString("target_language_name");
            translateType = bundle.getString("translate_type");
        }
        preFragment = LanguageListFragment.newInstance("pre_translate", preLanguageName,
                targetLanguageName, translateType);
        targetFragment = LanguageListFragment.newInstance("target_translate", preLanguageName,
                targetLanguageName, translateType);
        preFragment.setCallback(this);
        targetFragment.setCallback(this);
        // Order matters: index 0 is treated as the source page here, in onItemClick, in
        // markSelectedInResults and in onClick.
        fragments.add(preFragment);
        fragments.add(targetFragment);
        tabs.add(getContext().getString(R.string.app_language_tab1));
        tabs.add(getContext().getString(R.string.app_language_tab2));
        LanguagePagerAdapter pagerAdapter = new LanguagePagerAdapter(this, getChildFragmentManager(), 1);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager, false);
        if ("pre_translate".equals(targetFragmentTag)) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
    }

    private void initView(View view) {
        tabLayout = view.findViewById(R.id.tab);
        viewPager = view.findViewById(R.id.viewpager);
        btnClose = view.findViewById(R.id.btn_close);
        btnOk = view.findViewById(R.id.btn_ok);
        searchClose = view.findViewById(R.id.search_close_icon);
        editText = view.findViewById(R.id.edit_text);

        searchContentLayout = view.findViewById(R.id.search_content_layout);
        recyclerView = view.findViewById(R.id.search_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        searchAdapter = new LanguageAdapter2(R.layout.app_layout_item_language_list);
        recyclerView.setAdapter(searchAdapter);

        ivNoResult = view.findViewById(R.id.iv_no_result);
        tvNoResult = view.findViewById(R.id.tv_no_result);
    }

    private void initData(View view) {
        searchAdapter.setOnItemClickListener(this);
        btnClose.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus alone enters search mode, hiding the pager even before any text is typed.
                if (hasFocus) {
                    searchClose.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.GONE);
                } else {
                    // Acts only while in search mode. resetSearch makes the pager visible before
                    // clearing focus, so the focus loss it causes finds the pager visible and does
                    // not call resetSearch again.
                    if (viewPager.getVisibility() == View.GONE) {
                        resetSearch();
                        // 点击屏幕其他位置隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) view.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }
        });
        searchClose.setOnClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof LanguageAdapter2) {
            LanguageAdapter2 languageAdapter = (LanguageAdapter2) adapter;
            String userAddedLanguageName = null;
            // Tapping the result that is already marked does nothing and leaves search mode open.
            if (languageAdapter.getSelectedPosition() == position) {
                return;
            }
            LanguageBean language = (LanguageBean) languageAdapter.getData().get(position);
            // The current page decides which fragment moves to the tapped name and which side
            // onLanguageChanged is told about.
            if (viewPager.getCurrentItem() == 0) {
                preFragment.selectAndScrollTo(language.getName());
                userAddedLanguageName = language.getName();
                onLanguageChanged("pre_translate", userAddedLanguageName);
            } else {
                targetFragment.selectAndScrollTo(language.getName());
                userAddedLanguageName = language.getName();
                onLanguageChanged("target_translate", userAddedLanguageName);
            }
            // Leaves search mode; clearing the text also empties the results through filterList.
            resetSearch();
        }
    }

    /**
     * 为编辑框添加 监听
     */
    private void addSearchWatcher() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 在文本更改前触发
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 在文本更改时触发
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 在文本更改后触发
                filterList(s);
            }
        });
    }

    private void filterList(CharSequence s) {
        // Both sides are lowercased in the default locale and trimmed, then matched as substrings:
        // " Fr" becomes "fr" and matches "French". Whitespace-only input trims to an empty string,
        // which every name contains, so all languages are listed.
        if (s.length() > 0) {
            searchClose.setVisibility(View.VISIBLE);
            List<LanguageBean> filteredList = new ArrayList<>();
            for (int i = 0; i < languages.size(); i++) {
                LanguageBean languageBean = languages.get(i);
                String languageName = languageBean.getName();
                String processedName = languageName.toLowerCase(Locale.getDefault()).trim();
                String inputName = s.toString().toLowerCase(Locale.getDefault()).trim();
                if (processedName.contains(inputName)) {
                    filteredList.add(languageBean);
                }
            }

            // Results replace the idle search header; the keyword is handed to the adapter in the
            // same normalized form used for matching.
            if (!filteredList.isEmpty()) {
                searchAdapter.setList(filteredList);
                recyclerView.setVisibility(View.VISIBLE);
                searchContentLayout.setVisibility(View.GONE);
                String lowerCaseKeyword = s.toString().toLowerCase(Locale.getDefault()).trim();
                searchAdapter.setKeyword(lowerCaseKeyword);
                markSelectedInResults(filteredList);
            } else {
                recyclerView.setVisibility(View.GONE);
                searchContentLayout.setVisibility(View.VISIBLE);
                ivNoResult.setVisibility(View.VISIBLE);
                tvNoResult.setVisibility(View.VISIBLE);
            }
        } else {
            // Empty text restores the idle search state: no results, no close icon and no
            // no-result hint.
            searchAdapter.setList(null);
            searchClose.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            searchContentLayout.setVisibility(View.VISIBLE);
            ivNoResult.setVisibility(View.GONE);
            tvNoResult.setVisibility(View.GONE);
        }
    }

    private void resetSearch() {
        viewPager.setVisibility(View.VISIBLE);
        // Setting empty text runs filterList through the watcher, which clears the result list.
        editText.setText("");
        editText.clearFocus();
        searchClose.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    private void markSelectedInResults(List<LanguageBean> filteredList) {
        int i;
        // Finds the current page's selection in the results; for [French, English] with English
        // selected, i=0 clears the mark to -1, i=1 matches, and the mark becomes 1.
        if (viewPager.getCurrentItem() == 0) {
            String preLanguageName = preFragment.getSelectedLanguageName();
            for (i = 0; i < filteredList.size(); i++) {
                if  (preLanguageName.equals(filteredList.get(i).getName())) {
                    break;
                }
                searchAdapter.setSelectedPosition(-1);
            }
        } else {
            String targetLanguageName = targetFragment.getSelectedLanguageName();
            for (i = 0; i < filteredList.size(); i++) {
                if  (targetLanguageName.equals(filteredList.get(i).getName())) {
                    break;
                }
                searchAdapter.setSelectedPosition(-1);
            }
        }
        // the selected language is not among the search results
        if (i >= filteredList.size()) {
            return;
        }
        // Reached only on a match; with no match the loop has already left the mark at -1.
        searchAdapter.setSelectedPosition(i);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onActivityCreated appends to both lists, so without this a recreated view would add a
        // second pair of pages and tabs.
        fragments.clear();
        tabs.clear();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // While search is showing, OK only leaves search mode and does not dismiss.
                if (viewPager.getVisibility() == View.GONE) {
                    resetSearch();
                    break;
                }
                if (listener != null) {
                    // A page with no selection falls back to findLanguage, which uses the name
                    // from the arguments; usage is recorded for both sides before the listener is
                    // told.
                    if (preFragment.getSelectedLanguage() == null) {
                        LanguageBean targetLanguageBean = targetFragment.getSelectedLanguage();
                        TranslateSettings.getInstance().recordLanguageUsage(getContext(), "pre_translate", translateType, findLanguage("pre_translate").getAbbreviations());
                        TranslateSettings.getInstance().recordLanguageUsage(getContext(), "target_translate", translateType, targetLanguageBean.getAbbreviations());
                        listener.onLanguagesSelected(findLanguage("pre_translate"), targetLanguageBean);
                    } else if (targetFragment.getSelectedLanguage() == null) {
                        LanguageBean preLanguageBean = preFragment.getSelectedLanguage();
                        TranslateSettings.getInstance().recordLanguageUsage(getContext(), "pre_translate", translateType, preLanguageBean.getAbbreviations());
                        TranslateSettings.getInstance().recordLanguageUsage(getContext(), "target_translate", translateType, findLanguage("target_translate").getAbbreviations());
                        listener.onLanguagesSelected(preLanguageBean, findLanguage("target_translate"));
                    } else {
                        LanguageBean preLanguageBean = preFragment.getSelectedLanguage();
                        LanguageBean targetLanguageBean = targetFragment.getSelectedLanguage();
                        TranslateSettings.getInstance().recordLanguageUsage(getContext(), "pre_translate", translateType, preLanguageBean.getAbbreviations());
                        TranslateSettings.getInstance().recordLanguageUsage(getContext(), "target_translate", translateType, targetLanguageBean.getAbbreviations());
                        listener.onLanguagesSelected(preLanguageBean, targetLanguageBean);
                    }
                }
                // confirming also closes the dialog
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.search_close_icon:
                resetSearch();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLanguageChanged(String translateType, String userAddedLanguageName) {
        // A change on one side is passed by name to the other side's fragment.
        if (translateType.equals("pre_translate")) {
            targetFragment.selectLanguageByName(userAddedLanguageName);
        } else {
            preFragment.selectLanguageByName(userAddedLanguageName);
        }
        // After any change, OK takes the place of the close button.
        btnOk.setVisibility(View.VISIBLE);
        btnClose.setVisibility(View.GONE);
    }

    private LanguageBean findLanguage(String targetFragmentTag) {
        // Returns the first entry whose name equals the argument name for that side exactly.
        if (targetFragmentTag.equals("pre_translate")) {
            for (int i = 0; i < languages.size(); i++) {
                if (languages.get(i).getName().equals(preLanguageName)) {
                    return languages.get(i);
                }
            }
        } else {
            for (int i = 0; i < languages.size(); i++) {
                if (languages.get(i).getName().equals(targetLanguageName)) {
                    return languages.get(i);
                }
            }
        }
        // When no entry matches, DefaultLanguageProvider supplies the language instead.
        return DefaultLanguageProvider.getLanguageBean(getContext());
    }

    /**
     * Call this on the dialog returned by showDialog; the listener is read only when OK is
     * pressed.
     */
    public void setSelectionListener(LanguageChooseListener languageChooseListener) {
        listener = languageChooseListener;
    }

    public interface LanguageChooseListener {
        /**
         * onLanguagesSelected
         *
         * @param preLanguage preLanguage
         * @param targetLanguage targetLanguage
         */
        void onLanguagesSelected(LanguageBean preLanguage, LanguageBean targetLanguage);
    }

    /**
     * setLanguages
     *
     * @param languages languages
     */
    @Override
    public void setLanguages(List<LanguageBean> languages) {
        // Keeps the caller's list by reference, so filterList and findLanguage see its current
        // contents.
        this.languages = languages;
    }

}

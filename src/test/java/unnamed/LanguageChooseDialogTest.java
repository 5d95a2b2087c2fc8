/*
 * Robolectric tests of LanguageChooseDialog, opened through showDialog for a tab, a starting pair
 * and the text-online type. Page 0 of the dialog is the source list and page 1 the target list.
 * chosen records every pair handed to the selection listener when OK is pressed. Because a choice
 * is remembered in TranslateSettings and changes the common-use order on the next opening, setUp
 * clears that singleton before each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.LanguageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LanguageChooseDialogTest {
    private FragmentActivity host;
    /**
     * Each entry is {source, target}, as given to the listener.
     */
    private final List<LanguageBean[]> chosen = new ArrayList<>();

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication(), false);
        // Gives each test a fresh settings instance, so the common-use orders checked below do not
        // depend on choices made in another test.
        TranslateSettings.INSTANCE = null;
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private LanguageChooseDialog open(String tab, String pre, String target) {
        LanguageChooseDialog dialog = LanguageChooseDialog.showDialog(host.getSupportFragmentManager(), tab, pre,
                target, "type_text_online");
        // The listener is set before the looper runs, so it is in place before the dialog's views
        // are created and can be tapped.
        dialog.setSelectionListener((source, goal) -> chosen.add(new LanguageBean[] {source, goal}));
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static List<String> names(List<LanguageBean> languages) {
        return languages.stream().map(LanguageBean::getName).collect(Collectors.toList());
    }

    private static LanguageListFragment page(LanguageChooseDialog dialog, int index) {
        // Index 0 is the source page and index 1 the target page.
        return (LanguageListFragment) dialog.fragments.get(index);
    }

    /**
     * Taps the row showing this name as BRVAH's row click does: the adapter's listener gets the
     * position less the header rows. (BRVAH's own click handler needs recyclerview 1.2.)
     */
    private static void tap(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Common-use rows show their name in a different view than full-list rows. Rows
            // without that view give null and are skipped.
            TextView text = row.findViewById(list.getId() == R.id.recyclerview_common_use ? R.id.text : R.id.tv_language_name);
            if (text != null && name.equals(text.getText().toString())) {
                BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
                // Subtracting the header rows turns the row's adapter position into an index into
                // the adapter's data; with one header, adapter position 3 becomes data index 2.
                int position = list.getChildAdapterPosition(row) - adapter.getHeaderLayoutCount();
                adapter.getOnItemClickListener().onItemClick(adapter, row, position);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Only rows currently laid out are searched, so a name scrolled out of view also ends up
        // here.
        throw new AssertionError(name + " not shown");
    }

    @Test
    @Config(qualifiers = "zh")
    public void listsTheTypesLanguagesInPinyinOrderAndOffersDetectionOnlyAsSource() {
        // With the zh qualifier the names are shown in Chinese.
        LanguageChooseDialog dialog = open("pre_translate", "英语", "中文");
        LanguageListFragment source = page(dialog, 0);
        LanguageListFragment target = page(dialog, 1);

        assertEquals(List.of("德语", "俄语", "法语", "韩语", "葡萄牙语", "日语", "西班牙语", "英语", "意大利语", "中文"),
                names(source.allLanguages));
        // There is one index letter per distinct initial among the ten languages; two of them
        // share an initial, so there are nine letters.
        assertEquals(List.of("D", "E", "F", "H", "P", "R", "X", "Y", "Z"), source.languageAdapter.getExistCharacters());
        // Only the source list leads with the detection entry, followed by five languages. The
        // target list has six languages and no detection entry.
        assertEquals(List.of("自动检测", "中文", "英语", "西班牙语", "日语", "韩语"), names(source.commonAdapter.getData()));
        assertEquals(List.of("中文", "英语", "西班牙语", "日语", "韩语", "法语"), names(target.commonAdapter.getData()));
    }

    @Test
    public void searchFiltersTheListAndAnUnknownWordShowsNoResult() {
        LanguageChooseDialog dialog = open("target_translate", "English", "Chinese");
        View root = dialog.getView();
        EditText search = root.findViewById(R.id.edit_text);
        RecyclerView results = root.findViewById(R.id.search_recyclerview);

        search.setText("CH");
        LanguageAdapter2 adapter = (LanguageAdapter2) results.getAdapter();
        // Matching ignores case: "CH" is found in both "Chinese" and "French". The first match is
        // preselected.
        assertEquals(List.of("Chinese", "French"), names(adapter.getData()));
        assertEquals(0, adapter.getSelectedPosition());
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tv_no_result).getVisibility());

        search.setText("xyz");
        // With no match the result list is hidden and both no-result views are shown.
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_no_result).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_no_result).getVisibility());
    }

    @Test
    public void okHandsTheChosenPairOverAndTheNextOpeningLeadsWithIt() {
        LanguageChooseDialog dialog = open("pre_translate", "English", "Chinese");
        tap(page(dialog, 0).languageListView, "French");
        tap(page(dialog, 1).commonUseRecyclerView, "Korean");
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, chosen.size());
        assertEquals("fr", chosen.get(0)[0].getAbbreviations());
        assertEquals("ko", chosen.get(0)[1].getAbbreviations());
        // OK also dismisses the dialog, so no fragment with its tag remains.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("ChooseLanguageDialog"));

        LanguageChooseDialog again = open("pre_translate", "French", "Korean");
        // A choice moves to the front of its common list, and the list stays at its length. In the
        // source list, French goes right after the detection entry and Korean, the last of the
        // five languages, drops off. In the target list, Korean moves from fifth place to the
        // front without a duplicate.
        assertEquals(List.of("Detect language", "French", "Chinese", "English", "Spanish", "Japanese"),
                names(page(again, 0).commonAdapter.getData()));
        assertEquals(List.of("Korean", "Chinese", "English", "Spanish", "Japanese", "French"),
                names(page(again, 1).commonAdapter.getData()));
    }

    @Test
    public void detectionChosenAsSourceKeepsTheTargetAndIsNotCounted() {
        LanguageChooseDialog dialog = open("pre_translate", "English", "Chinese");
        tap(page(dialog, 0).commonUseRecyclerView, "Detect language");
        dialog.getView().findViewById(R.id.btn_ok).performClick();

        // chosen is read without running the looper, so the pair is delivered during the click
        // itself. The target stays at the starting Chinese.
        assertEquals("zdjc", chosen.get(0)[0].getAbbreviations());
        assertEquals("zh", chosen.get(0)[1].getAbbreviations());
        // The detection entry is not added to the tab's language map, so it does not count as a
        // recently used language.
        assertFalse(TranslateSettings.getInstance()
                .getLanguageMap(host, "pre_translate", "type_text_online").containsKey("zdjc"));
    }
}

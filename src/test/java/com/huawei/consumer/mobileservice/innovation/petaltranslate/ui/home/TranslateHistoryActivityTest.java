/*
 * Robolectric tests for the translation history screen, over three entries that setUp saves
 * through HistoryDaoUtils before building the activity and idling the main looper so the list is
 * filled. The first test checks that the newest entry is listed first and that clicking a row
 * starts HistoryDetailActivity with the entry as a parcel. It then checks that changing the target
 * language there translates again through a local CloudServer. The second test deletes one row by
 * its delete view and then all rows through the toolbar dialog, checking the store, the adapter,
 * the dimmed icon and the EventBus codes posted.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cloud.CloudServer;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.LanguageBean;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.TranslateHistoryBean;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.greendao.HistoryDaoUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppTestRule;
import unnamed.DatabaseManager;
import unnamed.EventMessage;
import unnamed.TranslateHistory;
import unnamed.TranslateSettings;

@RunWith(RobolectricTestRunner.class)
public class TranslateHistoryActivityTest {
    /**
     * Records the code of every EventMessage posted on the default EventBus while registered, so a
     * test can check which events a deletion sends and in what order.
     */
    public static class Events {
        public final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(EventMessage message) {
            codes.add(message.getCode());
        }
    }

    @Rule
    public final AppTestRule app = new AppTestRule();

    HistoryDaoUtils store;
    TranslateHistoryActivity activity;
    RecyclerView list;

    @Before
    public void setUp() {
        TranslateSettings.getInstance().setInMinimalMode(false);
        store = new HistoryDaoUtils(RuntimeEnvironment.getApplication());
        // Each row is input, output, source and target; the rows are saved in this order, so the
        // last one, "早上好", is expected at the top of the list.
        String[][] rows = {{"hello", "你好", "en", "zh"}, {"thank you", "谢谢", "en", "zh"}, {"早上好", "good morning", "zh", "en"}};
        for (String[] row : rows) {
            store.insert(new TranslateHistory(null, row[0], row[1], row[2], row[3]));
        }
        activity = Robolectric.buildActivity(TranslateHistoryActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // Runs the work the activity posted while starting, so the RecyclerView holds its rows
        // before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        DatabaseManager.getInstance().closeAll();
    }

    @Test
    public void listsTheSavedEntriesAndARowOpensItsDetail() throws Exception {
        assertEquals(3, list.getAdapter().getItemCount());
        TextView first = list.getChildAt(0).findViewById(R.id.tv_original_language);
        assertEquals("早上好", first.getText().toString());

        // Child 1 is the second row shown, which with the newest-first order is "thank you", the
        // second entry saved.
        list.getChildAt(1).findViewById(R.id.layout_item).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryDetailActivity.class.getName(), started.getComponent().getClassName());
        TranslateHistoryBean bean = started.getParcelableExtra("text_translate_history");
        assertEquals("thank you", bean.getInput());
        assertEquals("谢谢", bean.getOutput());
        assertEquals("en", bean.getSourceLanguage());
        assertEquals("zh", bean.getTargetLanguage());

        // The detail screen shows the entry, and translating it again with other languages shows
        // the new result.
        CloudServer cloud = CloudServer.start(CloudServer.DEFAULT_PORT);
        try {
            // Built from the started intent, so the detail screen reads the same parcelled entry
            // the history row sent.
            HistoryDetailActivity detail = Robolectric.buildActivity(HistoryDetailActivity.class, started).setup().get();
            assertEquals("English", detail.sourceTextView.getText().toString());
            assertEquals("Chinese", detail.targetTextView.getText().toString());
            assertEquals("thank you", detail.inputEditText.getText().toString());
            assertEquals("谢谢", detail.resultTextView.getText().toString());
            LanguageBean french = new LanguageBean();
            french.setName("French");
            french.setAbbreviations("fr");
            // Keeps the current source language and changes only the target; the new result
            // arrives from the cloud server off the main thread, so the next line polls until it
            // reads "merci".
            detail.onLanguagesSelected(detail.sourceLanguage, french);
            AppTestRule.await(() -> "merci".equals(detail.resultTextView.getText().toString()));
            assertEquals("French", detail.targetTextView.getText().toString());
        } finally {
            cloud.stop();
        }
    }

    @Test
    public void deletingOneThenAllThroughTheDialogEmptiesTheList() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // Deletes the top row, "早上好", so both the adapter and the store drop to two rows and
            // "thank you" moves to the top.
            list.getChildAt(0).findViewById(R.id.delete_view).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals(2, store.loadAll().size());
            assertEquals("thank you", ((TextView) list.getChildAt(0).findViewById(R.id.tv_original_language)).getText().toString());

            assertNull(activity.getSupportFragmentManager().findFragmentByTag("LoadingDialog"));
            // Lets a second pass after the delete click before the next click, as the screens'
            // buttons ignore a second click within half a second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.findViewById(R.id.tool_icon).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // tv_right is the dialog button that confirms deleting every entry.
            activity.deleteDialog.dialog.findViewById(R.id.tv_right).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0, store.loadAll().size());
            assertEquals(0, activity.adapter.getData().size());
            // With no entries left the tool icon is dimmed to disabledAlpha; the zero delta asks
            // for an exact match.
            assertEquals(activity.disabledAlpha, activity.toolIcon.getAlpha(), 0f);
            // Two deletions, one row and then all rows, each post code 155.
            assertEquals(List.of(155, 155), events.codes);
        } finally {
            // Unregistered in finally so this subscriber does not stay on the shared default bus
            // after a failed assertion.
            EventBus.getDefault().unregister(events);
        }
    }
}

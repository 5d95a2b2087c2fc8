/*
 * Tests HomePresenter's history storage against a real database under Robolectric. Saves are
 * counted through the view's resetHistoryPage. Input and output are stored encrypted, and pages
 * come back newest first. In minimal mode nothing is saved or uploaded; otherwise saveTranslation
 * uploads to the signed-in user's record on app.backend. Each test first turns minimal mode off
 * and closes the databases afterwards.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.DailyBean;
import com.google.gson.JsonObject;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.TranslateHistoryBean;
import com.huawei.hms.support.account.AccountAuthManager;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppTestRule;
import unnamed.DatabaseManager;
import unnamed.HomeView;
import unnamed.StringCipherUtil;
import unnamed.TranslateHistory;
import unnamed.TranslateSettings;

@RunWith(RobolectricTestRunner.class)
public class HistoryStoreTest {
    /**
     * Records what the presenter reports. resetHistoryPage calls are counted as saves, and the
     * last loaded count and page are kept. count starts at -1 so that a load which never happened
     * differs from one that found zero rows.
     */
    static class RecordingView implements HomeView {
        int saves;
        int count = -1;
        List<TranslateHistory> page;

        @Override
        public void onHistoryLoaded(int count, List<TranslateHistory> items) {
            this.count = count;
            this.page = items;
        }

        @Override
        public void resetHistoryPage() {
            saves++;
        }

        @Override
        public void showDaily(DailyBean bean) {
        }

        @Override
        public void hideDaily() {
        }
    }

    @Rule
    public final AppTestRule app = new AppTestRule();

    HomePresenter presenter;
    RecordingView view = new RecordingView();

    @Before
    public void setUp() {
        // Minimal mode lives in a shared settings instance, so it is reset here to stop one test's
        // true from carrying into the next.
        TranslateSettings.getInstance().setInMinimalMode(false);
        presenter = new HomePresenter(RuntimeEnvironment.getApplication());
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        DatabaseManager.getInstance().closeAll();
    }

    /**
     * Builds an en-to-zh record with no id; the presenter's save is what stores it as a row.
     */
    static TranslateHistory history(String input, String output) {
        TranslateHistory history = new TranslateHistory();
        history.setInput(input);
        history.setOutput(output);
        history.setSourceLanguage("en");
        history.setTargetLanguage("zh");
        return history;
    }

    @Test
    public void savedTranslationsAreStoredEncryptedAndReadNewestFirstTenToAPage() {
        // Twelve saves give one full page of ten plus a second page of two.
        for (int i = 0; i < 12; i++) {
            presenter.saveHistory(history("text " + i, "文本 " + i));
        }
        // Each save is reported once through resetHistoryPage.
        assertEquals(12, view.saves);

        // Reads raw column values, bypassing the presenter, to see what is really stored. The
        // oldest row by _id holds INPUT and OUTPUT that do not contain the plain text, and
        // StringCipherUtil.decrypt turns them back into "text 0" and its translation.
        // TARGET_LANGUAGE is stored as plain text.
        try (Cursor cursor = DatabaseManager.getInstance().getSession().getDatabase()
                .rawQuery("SELECT INPUT, OUTPUT, TARGET_LANGUAGE FROM TEXT_HISTORY ORDER BY _id LIMIT 1", null)) {
            assertTrue(cursor.moveToFirst());
            assertFalse(cursor.getString(0).contains("text"));
            assertEquals("text 0", StringCipherUtil.decrypt(cursor.getString(0)));
            assertEquals("文本 0", StringCipherUtil.decrypt(cursor.getString(1)));
            assertEquals("zh", cursor.getString(2));
        }

        // Page 0 reports the total of 12 and the ten newest records, starting with text 11,
        // already decrypted.
        presenter.loadHistory(0);
        assertEquals(12, view.count);
        assertEquals(10, view.page.size());
        assertEquals("text 11", view.page.get(0).getInput());
        assertEquals("文本 11", view.page.get(0).getOutput());
        assertEquals("en", view.page.get(0).getSourceLanguage());
        // Page 1 holds the two oldest, text 1 and then text 0, so the newest-first order runs
        // across pages.
        presenter.loadHistory(1);
        assertEquals(2, view.page.size());
        assertEquals("text 0", view.page.get(1).getInput());
    }

    @Test
    public void uploadsTheTranslationAndInMinimalModeNeitherSavesNorUploads() throws Exception {
        // Signs in first, so uploads land in that account's history list on app.backend.
        AppTestRule.signIn();
        List<JsonObject> uploads = app.backend.user(AccountAuthManager.accountId).history;
        TranslateSettings.getInstance().setInMinimalMode(true);
        presenter.saveHistory(history("secret", "秘密"));
        // In minimal mode both calls do nothing: no save is reported, the table stays empty, and
        // the upload list checked later holds only the record sent after the mode is turned off.
        presenter.saveTranslation(bean("secret"));
        assertEquals(0, view.saves);
        assertEquals(0, presenter.historyDaoUtils.loadAll().size());

        TranslateSettings.getInstance().setInMinimalMode(false);
        // With minimal mode off, saveTranslation uploads its bean. The wait is needed because the
        // upload finishes asynchronously, and the size check afterwards shows the earlier "secret"
        // was never sent.
        presenter.saveTranslation(bean("good morning"));
        AppTestRule.await(() -> !uploads.isEmpty());
        assertEquals("good morning", uploads.get(0).get("input").getAsString());
        assertEquals("zh", uploads.get(0).get("targetLanguage").getAsString());
        assertEquals(1, uploads.size());
    }

    /**
     * Unlike history(), this builds the TranslateHistoryBean that saveTranslation takes. Only the
     * input varies; the output is always the same.
     */
    static TranslateHistoryBean bean(String input) {
        TranslateHistoryBean bean = new TranslateHistoryBean();
        bean.setInput(input);
        bean.setOutput("早上好");
        bean.setSourceLanguage("en");
        bean.setTargetLanguage("zh");
        return bean;
    }
}

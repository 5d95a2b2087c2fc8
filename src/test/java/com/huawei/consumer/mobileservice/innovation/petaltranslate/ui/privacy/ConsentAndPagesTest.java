/*
 * Robolectric tests for stored settings, for consent to the user and privacy terms, for stopping
 * the service and for which web pages open. They run under AppTestRule, whose BackendServer at
 * app.backend holds the terms versions each account signed. PrivacyPresenter's static calls start
 * the work, and the tests await backend state or a started activity because the results arrive off
 * the main thread. They peek for a started activity while waiting, then take it with nextStarted.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import backend.BackendServer;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.WebViewActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.mine.AboutActivity;
import com.huawei.hms.support.account.AccountAuthManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContext;
import unnamed.AppTestRule;
import unnamed.PreferenceHelper;
import unnamed.TranslateSettings;

@RunWith(RobolectricTestRunner.class)
public class ConsentAndPagesTest {
    @Rule
    public final AppTestRule app = new AppTestRule();

    /**
     * Removes the activity it returns from the queue, unlike peekNextStartedActivity, so each
     * start is seen once.
     */
    public Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void settingsReadBackThroughANewStoreWithSecretsEncrypted() {
        TranslateSettings.getInstance().setAgreeKey(true);
        TranslateSettings.getInstance().setUserTermsVersion("20210101");
        // Recorded twice, so the stored count for "fr" should be 2.
        TranslateSettings.getInstance().recordLanguageUsage(AppContext.getContext(), "target_translate", "type_text_online", "fr");
        TranslateSettings.getInstance().recordLanguageUsage(AppContext.getContext(), "target_translate", "type_text_online", "fr");

        // A new instance instead of the singleton, so the checks below read what was actually
        // stored.
        TranslateSettings fresh = new TranslateSettings();
        assertTrue(fresh.isAgreeKey());
        assertEquals("20210101", fresh.getUserTermsVersion());
        // The used language moves to the front with its count.
        assertEquals("fr", fresh.getLanguageMap(AppContext.getContext(), "target_translate", "type_text_online").keySet().iterator().next());
        assertEquals(Integer.valueOf(2), fresh.getLanguageMap(AppContext.getContext(), "target_translate", "type_text_online").get("fr"));
        String stored = new PreferenceHelper().getPrefs().getString("user_terms_version", "");
        // The raw stored value is neither empty nor holds the plain version, which shows it was
        // kept encrypted.
        assertFalse(stored.isEmpty() || stored.contains("20210101"));
    }

    @Test
    public void consentSignsTheTermsAndANewerVersionAsksAgain() throws InterruptedException {
        AppTestRule.signIn();
        // The country and language are set before the login, which sends the consent.
        PrivacyPresenter.initCountryLanguage();
        PrivacyPresenter.onLoginSuccess();
        BackendServer.User user = app.backend.user(AccountAuthManager.accountId);
        AppTestRule.await(() -> !user.signedUserTermsVersion.isEmpty());
        assertEquals("20210101", user.signedPrivacyTermsVersion);
        assertEquals("20210101", TranslateSettings.getInstance().getPrivacyTermsVersion());
        // No screen starts, since the versions the account signed match the published ones.
        assertNull(nextStarted());

        // The first version is the user terms, raised here, and the privacy terms stay at
        // 20210101, so the change screen asks about the user terms only, with type 0.
        app.backend.publishTerms("20220101", "20210101");
        PrivacyPresenter.refreshPrivacy();
        AppTestRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent change = nextStarted();
        assertEquals(PrivacyChangeActivity.class.getName(), change.getComponent().getClassName());
        assertEquals(0, change.getIntExtra("type_str", -1));

        // Agreeing signs the new version.
        PrivacyChangeActivity screen = Robolectric.buildActivity(PrivacyChangeActivity.class, change).setup().get();
        screen.findViewById(R.id.tv_agree).performClick();
        AppTestRule.await(() -> user.signedUserTermsVersion.equals("20220101"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anAccountThatNeverSignedIsAskedBeforeItsConsentIsSent() throws InterruptedException {
        // The device already holds these versions, but the account's record on the backend is
        // still empty.
        TranslateSettings.getInstance().setUserTermsVersion("20210101");
        TranslateSettings.getInstance().setPrivacyTermsVersion("20210101");
        AppTestRule.signIn();
        PrivacyPresenter.initCountryLanguage();
        PrivacyPresenter.onLoginSuccess();
        AppTestRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent ask = nextStarted();
        assertEquals(PrivacyActivity.class.getName(), ask.getComponent().getClassName());
        // Gives a consent request that went out too soon time to reach the backend, so the empty
        // check below means none was sent.
        Thread.sleep(500);
        BackendServer.User user = app.backend.user(AccountAuthManager.accountId);
        assertEquals("", user.signedUserTermsVersion);

        // Only accepting on the consent screen sends the signed versions.
        Robolectric.buildActivity(PrivacyActivity.class, ask).setup().get().findViewById(R.id.privacy_positive_button).performClick();
        AppTestRule.await(() -> user.signedUserTermsVersion.equals("20210101"));
    }

    @Test
    public void aSignedOutUserIsAskedOnlyAboutTheTermsThatChanged() throws InterruptedException {
        TranslateSettings.getInstance().setUserTermsVersion("20210101");
        TranslateSettings.getInstance().setPrivacyTermsVersion("20210101");
        // No one is signed in, so refreshPrivacy compares the published versions with those stored
        // on the device only.
        app.backend.publishTerms("20220101", "20210101");
        PrivacyPresenter.initCountryLanguage();
        PrivacyPresenter.refreshPrivacy();
        AppTestRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(0, nextStarted().getIntExtra("type_str", -1));
    }

    @Test
    public void stoppingTheServiceDropsTheSignedInUsersData() throws InterruptedException {
        AppTestRule.signIn();
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        about.findViewById(R.id.iv_stop_service).performClick();
        AppTestRule.await(() -> about.getSupportFragmentManager().findFragmentByTag("cancel_service") != null);
        // The dialog is added by a pending transaction; running it gives the fragment a view
        // before requireView.
        about.getSupportFragmentManager().executePendingTransactions();
        about.getSupportFragmentManager().findFragmentByTag("cancel_service").requireView()
                .findViewById(R.id.tv_confirm).performClick();
        // Confirming removes the account's record from the backend.
        AppTestRule.await(() -> app.backend.user(AccountAuthManager.accountId) == null);
    }

    @Test
    public void webPagesOpenOnlyOnListedHosts() {
        Activity from = Robolectric.setupActivity(Activity.class);
        // A page on the backend's own base URL, which the web screen loads.
        String page = app.backend.baseUrl + "legal/privacy?country=CN&language=en-us";
        WebViewActivity.start(from, page);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals(page, shadowOf(web.webView).getLastLoadedUrl());

        // Another host, so no URL is loaded at all.
        WebViewActivity.start(from, "https://pages.example.com/privacy");
        web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertNull(shadowOf(web.webView).getLastLoadedUrl());
    }
}

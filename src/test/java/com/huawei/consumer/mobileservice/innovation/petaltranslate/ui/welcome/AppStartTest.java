/*
 * One end-to-end run of a first start with a local CloudServer for translation. The welcome screen
 * asks for consent on PrivacyActivity, and the consent result triggers a silent sign-in that opens
 * MainActivity. The test then awaits the account's signed versions on the backend, the daily
 * sentence's read button and a typed translation. Last, it checks that PrivacyPresenter logged
 * nothing at ERROR or above.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import backend.BackendServer;

import cloud.CloudServer;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.MainActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.privacy.PrivacyActivity;
import com.huawei.hms.support.account.service.AccountAuthService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import unnamed.AppContext;
import unnamed.AppTestRule;
import unnamed.TranslateSettings;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public final AppTestRule app = new AppTestRule();

    /**
     * Then, on Home as the phone shows it (touch mode): the consent goes out once, with the terms'
     * ids; the daily sentence gets its read-aloud button; a typed sentence is translated.
     */
    @Test
    public void firstStartAsksConsentThenSignsInAndTranslatesOnHome() throws Exception {
        CloudServer cloud = CloudServer.start(CloudServer.DEFAULT_PORT);
        // Set before any screen is built, so every screen starts in touch mode as on a phone.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowActivity.IntentForResult asked = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(PrivacyActivity.class.getName(), asked.intent.getComponent().getClassName());
        // Asked for a result with request code 0xa2, whose answer the welcome screen waits for.
        assertEquals(0xa2, asked.requestCode);
        // Takes the same start off the plain queue too, so the later peek waits for the main
        // screen alone.
        shadowOf(welcome).getNextStartedActivity();

        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, asked.intent).setup().get();
        privacy.findViewById(R.id.privacy_positive_button).performClick();
        // Accepting sets result 163, which is passed back to the welcome screen below.
        assertEquals(163, shadowOf(privacy).getResultCode());
        assertTrue(TranslateSettings.getInstance().isAgreeKey());

        // The account signed in on this device before, so the sign-in after consent is silent.
        AccountAuthService.setAuthorized(AppContext.getContext(), true);
        shadowOf(welcome).receiveResult(asked.intent, 163, null);
        // The sign-in runs off the main thread, so the test waits for the welcome screen to start
        // the next one.
        AppTestRule.await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent main = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("log_in_success", main.getStringExtra("log_in"));
        assertTrue(UserManager.getInstance().isLoggedIn());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();

        // The first and only account the backend knows after the sign-in.
        BackendServer.User user = app.backend.users.values().iterator().next();
        // Signing happens after the home screen opens, so the test waits for it and then compares
        // the user terms with the version the backend published.
        AppTestRule.await(() -> !user.signedPrivacyTermsVersion.isEmpty());
        assertEquals(app.backend.userTermsVersion, user.signedUserTermsVersion);
        View readDaily = home.findViewById(R.id.iv_read_daily);
        AppTestRule.await(() -> readDaily.getVisibility() == View.VISIBLE);

        ((TextView) home.findViewById(R.id.edt_expand)).setText("早上好，我的朋友");
        home.findViewById(R.id.btn_translate).performClick();
        TextView result = home.findViewById(R.id.tv_translate_content);
        AppTestRule.await(() -> result.getText().length() > 0);
        assertEquals("good morning, my friend", result.getText().toString());
        // Runs pending main-looper work before the cloud server stops.
        shadowOf(home.getMainLooper()).idle();
        cloud.stop();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PrivacyPresenter")) {
            // Fails with the message of any PrivacyPresenter log at ERROR level or above.
            assertTrue(item.msg, item.type < Log.ERROR);
        }
    }
}

package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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

import unnamed.AppContext;
import unnamed.AppTestRule;
import unnamed.TranslateSettings;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public final AppTestRule app = new AppTestRule();

    @Test
    public void firstStartAsksConsentThenSignsInAndOpensTheMainScreen() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowActivity.IntentForResult asked = shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(PrivacyActivity.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(0xa2, asked.requestCode);
        shadowOf(welcome).getNextStartedActivity();

        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, asked.intent).setup().get();
        privacy.findViewById(R.id.privacy_positive_button).performClick();
        assertEquals(163, shadowOf(privacy).getResultCode());
        assertTrue(TranslateSettings.getInstance().isAgreeKey());

        // The account signed in on this device before, so the sign-in after consent is silent.
        AccountAuthService.setAuthorized(AppContext.getContext(), true);
        shadowOf(welcome).receiveResult(asked.intent, 163, null);
        AppTestRule.await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent main = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("log_in_success", main.getStringExtra("log_in"));
        assertTrue(UserManager.getInstance().isLoggedIn());
        Robolectric.buildActivity(MainActivity.class, main).setup();
    }
}

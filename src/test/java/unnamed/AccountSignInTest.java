/*
 * Robolectric tests of silent sign-in through HmsAccountManager. AppTestRule supplies the backend
 * and fresh singletons before each test, and it resets the failureStatus and ageGroupFlag that
 * tests set here. A shared listener records each callback as a word in outcomes, so each test
 * compares the exact sequence. The tests cover a successful sign-in and how its token reaches
 * later requests and the feedback SDK, two ways of failing, and the age gate for a minor followed
 * by sign-out on leaving the app.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.TranslateHistoryBean;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.MainActivity;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.phoneservice.faq.base.constants.FaqConstants;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hmsmanager.data.bean.AccountInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountSignInTest {
    @Rule
    public final AppTestRule app = new AppTestRule();

    /**
     * One entry per callback, in arrival order; the failure test clears it between its two
     * attempts.
     */
    public final List<String> outcomes = new ArrayList<>();

    public final HmsAccountManager.AuthListener listener = new HmsAccountManager.AuthListener() {
        @Override
        public void onSignedIn(AccountInfo user) {
            outcomes.add("signed in");
        }

        @Override
        public void onRefreshed(AccountInfo user) {
            outcomes.add("refreshed");
        }

        @Override
        public void onFailed() {
            outcomes.add("failed");
        }
    };

    /**
     * Uses a fresh Activity on each call and returns as soon as the first callback is recorded.
     * The equality checks in the tests then also catch any extra callback already delivered.
     */
    public HmsAccountManager signInSilently() throws InterruptedException {
        Activity activity = Robolectric.setupActivity(Activity.class);
        HmsAccountManager manager = HmsAccountManager.getInstance().init(activity);
        manager.setListener(listener);
        manager.silentSignIn();
        AppTestRule.await(() -> !outcomes.isEmpty());
        return manager;
    }

    @Test
    public void silentSignInGivesTheBackendsTokenWhichLaterRequestsCarry() throws Exception {
        // Without this the account counts as never signed in on this context, and silent sign-in
        // fails, as the failure test shows.
        AccountAuthService.setAuthorized(AppContext.getContext(), true);
        signInSilently();

        assertEquals(List.of("signed in"), outcomes);
        assertEquals(AccountAuthManager.accountId, UserManager.getInstance().getUserId());
        String token = UserManager.getInstance().getAccessToken();
        // The backend maps each access token it issued to an account id, so this proves the token
        // came from the backend and belongs to this account.
        assertEquals(AccountAuthManager.accountId, app.backend.accessTokens.get(token));
        assertNotNull(TokenStore.getInstance().getRefreshToken());

        // A later call is accepted only with the headers of that token.
        List<ApiResponse2> replies = new ArrayList<>();
        TranslateHistoryBean history = new TranslateHistoryBean();
        history.setInput("good morning");
        // replies is read right after subscribe, so the upload must deliver its reply
        // synchronously here.
        AccountHeaderClient.getInstance().uploadHistory(history).subscribe(replies::add);
        assertEquals(ResultCode.OK.getCode(), replies.get(0).getCode());
        assertEquals(1, app.backend.user(AccountAuthManager.accountId).history.size());
    }

    @Test
    public void silentSignInWithoutAListenerStillHandsTheTokenToFeedback() throws Exception {
        AppTestRule.signIn();
        // The token reaches the FAQ SDK's access setting even though no listener was set.
        assertEquals(UserManager.getInstance().getAccessToken(), FaqSdk.getSdk().getSdk(FaqConstants.FAQ_ACCESS));
    }

    @Test
    public void failedSignInLeavesTheUserSignedOut() throws Exception {
        // The account never signed in on this device, so silent sign-in is refused.
        signInSilently();
        assertEquals(List.of("failed"), outcomes);
        assertFalse(UserManager.getInstance().isLoggedIn());

        outcomes.clear();
        AccountAuthService.setAuthorized(AppContext.getContext(), true);
        // Authorised this time, but the failure status set here still makes the sign-in fail.
        AccountAuthManager.failureStatus = 2012;
        signInSilently();
        assertEquals(List.of("failed"), outcomes);
        assertFalse(UserManager.getInstance().isLoggedIn());
        // No access token was issued by the backend for either failed attempt.
        assertTrue(app.backend.accessTokens.isEmpty());
    }

    @Test
    public void aMinorMeetsTheAgeGateAndLeavingTheAppSignsOut() throws Exception {
        // Set before sign-in so that the signed-in account carries this age flag when MainActivity
        // starts.
        AccountAuthManager.ageGroupFlag = 2;
        AppTestRule.signIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(gate.isShowing());
        assertEquals(main.get().getString(R.string.app_age_gate_message), shadowOf(gate).getMessage().toString());

        // Closing the last screen leaves the app, which signs the user out.
        main.pause().stop().destroy();
        assertFalse(UserManager.getInstance().isLoggedIn());
    }
}

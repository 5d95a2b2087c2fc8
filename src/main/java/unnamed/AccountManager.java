package unnamed;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.phoneservice.faq.base.constants.FaqConstants;
import com.huawei.phoneservice.faq.base.util.FaqSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Ties account events to the work that waits on them: a task that needs a signed-in account
 * runs once one is restored or switched to, and the account's access token goes to the feedback
 * service, which acts for the account (it is set up with its server on the first token).
 */
public class AccountManager {
    public static Runnable task;

    public static String accessToken;

    public static synchronized void setTask(Runnable waiting) {
        task = waiting;
    }

    /**
     * Runs the task now when an account is signed in, else once one is.
     */
    public static void submit(Runnable waiting) {
        setTask(waiting);
        if (UserManager.getInstance().isLoggedIn()) {
            runTask();
        }
    }

    public static void runTask() {
        Runnable waiting;
        synchronized (AccountManager.class) {
            waiting = task;
            task = null;
        }
        if (waiting != null) {
            waiting.run();
        }
    }

    public static void onAccountRestored() {
        setAccessToken(UserManager.getInstance().getAccessToken());
        runTask();
    }

    public static void onAccountSwitched(String token) {
        setAccessToken(token);
        runTask();
    }

    public static void onAccountCleared() {
        clear();
    }

    public static synchronized void setAccessToken(String token) {
        accessToken = token;
        if (!FaqSdk.getSdk().hadAddress()) {
            Map<String, String> params = new HashMap<>();
            params.put(FaqConstants.GRS_URL_CCPC, ResourceUtil.getString(R.string.feedback_server_url));
            FaqSdk.getSdk().init(params, null);
        }
        FaqSdk.getSdk().setSdk(FaqConstants.FAQ_ACCESS, token);
    }

    public static synchronized void clear() {
        accessToken = null;
        FaqSdk.getSdk().setSdk(FaqConstants.FAQ_ACCESS, null);
    }

    /**
     * Signs out of the vendor account too, so the next start asks again.
     */
    public static void signOut() {
        clear();
        if (HmsAccountManager.getInstance().authService != null) {
            HmsAccountManager.getInstance().authService.signOut();
        }
    }
}

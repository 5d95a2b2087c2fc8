/*
 * Manages one shared account session. The constructor builds the sign-in parameters and attaches
 * this manager to an AccountPresenter, init creates the auth service, and signIn or silentSignIn
 * start authorization. An interactive sign-in returns through onActivityResult, which passes the
 * authorization code to the presenter. onAccountUpdated stores tokens and account data in
 * TokenStore and UserManager and notifies AccountManager and the optional AuthListener; the
 * failure paths here end in clearAccount. refreshTokenSync requests a new token with the stored
 * refresh token and blocks until a private callback answers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.base.BaseApplication;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.api.entity.auth.Scope;
import com.huawei.hmsmanager.api.AccountPresenter;
import com.huawei.hmsmanager.data.bean.AccountInfo;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class HmsAccountManager implements AccountStateListener {

    /**
     * Volatile so that the double-checked getInstance sees a fully constructed manager on every
     * thread.
     */
    public static volatile HmsAccountManager instance = null;

    public AccountAuthParams authParams;

    public AccountAuthService authService;

    public AccountPresenter presenter;

    public AuthListener listener;

    public HmsAccountManager() {
        List<Scope> scopes = new ArrayList<>();
        Scope openIDScope = new Scope("openid");
        Scope profileScope = new Scope("profile");
        String ageScopeName = ResourceUtil.getString(R.string.base_hms_scope_age);
        Scope ageScope = new Scope(ageScopeName);
        scopes.add(openIDScope);
        scopes.add(profileScope);
        scopes.add(ageScope);
        // Requests an access token, UID and authorization code together with the openid, profile
        // and age scopes; the age scope name is read from a string resource.
        AccountAuthParamsHelper authParamsHelper =
                new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
                        .setAccessToken()
                        .setUid()
                        .setAuthorizationCode()
                        .setScopeList(scopes);
        authParams = authParamsHelper.createParams();

        presenter = new AccountPresenter();
        presenter.attachView(this);
    }

    public static AccountPresenter getPresenter(HmsAccountManager manager) {
        return manager.presenter;
    }

    /**
     * Double-checked locking: the unsynchronized read avoids the lock once the manager exists, and
     * the second check inside the lock stops two racing threads from each building a manager.
     */
    public static HmsAccountManager getInstance() {
        if (instance == null) {
            synchronized (HmsAccountManager.class) {
                if (instance == null) {
                    instance = new HmsAccountManager();
                }
            }
        }
        return instance;
    }

    public static void resetAccount(HmsAccountManager manager, boolean silent) {
        manager.clearAccount(silent);
    }

    /**
     * Creates the auth service only on the first call. signIn and silentSignIn use it, so this
     * must run before them. Returns the shared instance field, which is not necessarily this
     * object.
     */
    public HmsAccountManager init(Context context) {
        if (authService == null) {
            authService = AccountAuthManager.getService(context, authParams);
        }
        return instance;
    }

    public void onActivityResult(int requestCode, Intent data) {
        // 8888 is the request code that signIn passes to startActivityForResult; results for any
        // other code are ignored.
        if (requestCode == 8888) {
            // 解析登录返回的结果
            Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
            if (authAccountTask.isSuccessful()) {
                AuthAccount authAccount = authAccountTask.getResult();
                // 获取成功, 使用获得的authorizationCode换取用户帐号信息
                presenter.requestAccessToken(authAccount.getAuthorizationCode(),
                        "authorization_code", null, false);
            } else {
                // 获取失败
                Logger2.log("sign in failed:" + ((ApiException) authAccountTask.getException())
                        .getStatusCode());
                // The status code is read by casting the task's exception to ApiException. The
                // account is then cleared with the listener notified, because silent is false.
                clearAccount(false);
            }
        }
    }

    public void signIn(Activity context) {
        // 开发者指定认证参数，向用户获取帐号信息。
        context.startActivityForResult(authService.getSignInIntent(), 8888);
    }

    @Override
    public void onAccountUpdated(AccountInfo accountInfo, boolean silent) {
        // These two sub-error codes are checked before the general error string, so only they show
        // the revoked toast; any other non-empty error clears the account without a toast.
        if (accountInfo.getSubError() == 31204
                || accountInfo.getSubError() == 11205) {
            ToastUtil.show(BaseApplication.getInstance().getString(R.string.hmsmanager_auth_revoked));
            clearAccount(silent);
        } else if (!TextUtils.isEmpty(accountInfo.getError())) {
            clearAccount(silent);
        } else {
            if (!TextUtils.isEmpty(accountInfo.getRefreshToken())) {
                TokenStore.getInstance().saveRefreshToken(accountInfo.getRefreshToken());
            }

            // Read before the saveAccount call below, because saving replaces the stored user and
            // the comparison needs the previous id.
            String oldUserID = UserManager.getInstance().getUserId();
            accountInfo.setTokenRefreshTime(SystemClock.elapsedRealtime());
            UserManager.getInstance().saveAccount(accountInfo);

            // A different, non-empty old id counts as a switch. No previous user, or the same
            // user, counts as a restore. silent suppresses only the listener calls. With no
            // listener, the AccountManager notification is still sent.
            if (!TextUtils.isEmpty(oldUserID)
                    && !TextUtils.equals(oldUserID, accountInfo.getUserId())) {
                if (!silent && listener != null) {
                    listener.onRefreshed(accountInfo);
                }
                AccountManager.onAccountSwitched(accountInfo.getAccessToken());
            } else {
                if (!silent && listener != null) {
                    listener.onSignedIn(accountInfo);
                }
                AccountManager.onAccountRestored();
            }
        }
    }

    public void setListener(AuthListener listener) {
        this.listener = listener;
    }

    public Observable<Integer> refreshTokenSync() {
        if (!UserManager.getInstance().isLoggedIn()) {
            return Observable.just(1);
        }
        // The latch lets this method block until the callback answers. The Observable emits 1
        // whatever the outcome, so the outcome is visible only through what the callback saved to
        // UserManager.
        final CountDownLatch latch = new CountDownLatch(1);
        presenter.requestAccessToken(TokenStore.getInstance().getRefreshToken(), "refresh_token",
                new TokenRefreshCallback(latch), true);
        try {
            // Blocks the calling thread, with no timeout, until one of the callback's three
            // methods counts down. On interruption the interrupt flag is restored and 1 is still
            // returned.
            latch.await();
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
        return Observable.just(1);
    }

    /**
     * Notifies AccountManager and clears UserManager on every call; silent only suppresses the
     * listener's onFailed, in the same way onAccountUpdated treats silent.
     */
    public final void clearAccount(boolean silent) {
        AccountManager.onAccountCleared();
        // 清除缓存的用户信息
        UserManager.getInstance().clear();
        if (listener != null && !silent) {
            listener.onFailed();
        }
    }

    @Override
    public void onLoginStateChanged(boolean silent) {
        Logger2.log("getATFail");
        clearAccount(silent);
    }

    public void silentSignIn() {
        Task<AuthAccount> authAccountTask = authService.silentSignIn();
        authAccountTask.addOnSuccessListener(new SilentSignInResultListener(this));
        authAccountTask.addOnFailureListener(new SilentSignInErrorListener(this));
    }

    public interface AuthListener {

        void onSignedIn(AccountInfo user);

        void onRefreshed(AccountInfo user);

        void onFailed();
    }

    /**
     * Links presenter callbacks to refreshTokenSync: both success paths save the account before
     * counting down, and failure only counts down, so the waiting thread resumes in every case.
     */
    private static class TokenRefreshCallback implements AuthListener {

        public CountDownLatch latch;

        public TokenRefreshCallback(CountDownLatch latch) {
            super();
            this.latch = latch;
        }

        @Override
        public void onSignedIn(AccountInfo user) {
            UserManager.getInstance().saveAccount(user);
            latch.countDown();
        }

        @Override
        public void onRefreshed(AccountInfo user) {
            UserManager.getInstance().saveAccount(user);
            latch.countDown();
        }

        @Override
        public void onFailed() {
            latch.countDown();
        }
    }
}

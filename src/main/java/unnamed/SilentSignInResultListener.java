package unnamed;

import com.huawei.hms.support.account.result.AuthAccount;

/**
 * A silent sign-in's account code goes to the server for the app's own tokens.
 */
public class SilentSignInResultListener implements SuccessListener<AuthAccount> {
    public final HmsAccountManager manager;

    public SilentSignInResultListener(HmsAccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(AuthAccount authAccount) {
        HmsAccountManager.getPresenter(manager).requestAccessToken(authAccount.getAuthorizationCode(),
                "authorization_code", null, false);
    }
}

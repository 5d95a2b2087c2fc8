package unnamed;

import com.huawei.hms.common.ApiException;

/**
 * A failed silent sign-in leaves the user signed out and tells the listener.
 */
public class SilentSignInErrorListener implements FailureCallback {
    public static final String TAG = "SilentSignIn";

    public final HmsAccountManager manager;

    public SilentSignInErrorListener(HmsAccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Exception exception) {
        if (exception instanceof ApiException) {
            Logger2.log(true, TAG, "silent sign in failed: " + ((ApiException) exception).getStatusCode());
        }
        HmsAccountManager.resetAccount(manager, false);
    }
}

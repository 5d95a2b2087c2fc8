/*
 * Handles the result of an account request. On success it sends the AccountInfo to the presenter's
 * view and, when an auth listener is set, reports failure, sign-in or refresh. On failure it tells
 * the view the login state and reports failure. The loggedIn flag from construction goes to the
 * view unchanged on both paths.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hmsmanager.api.AccountPresenter;
import com.huawei.hmsmanager.data.bean.AccountInfo;
import com.huawei.hmsmanager.data.model.AccountModel;

public class AccountCallback extends RequestCallback<AccountModel> {
    public final HmsAccountManager.AuthListener authListener;
    public final boolean loggedIn;
    public final AccountPresenter presenter;

    public AccountCallback(AccountPresenter accountPresenter, ResultCallback2 resultCallback2, boolean loggedIn, HmsAccountManager.AuthListener authListener) {
        super(resultCallback2);
        this.presenter = accountPresenter;
        this.loggedIn = loggedIn;
        this.authListener = authListener;
    }

    @Override
    public void handleSuccess(AccountModel accountModel) {
        AccountInfo accountInfo = accountModel.getData();
        this.presenter.getView().onAccountUpdated(accountInfo, this.loggedIn);
        // The uid held by UserManager is read after the view update and compared with the returned
        // user id.
        String uid = UserManager.getInstance().getUid();
        if (this.authListener != null) {
            // An error string on the data takes priority. Otherwise an empty stored uid, or one
            // equal to the returned id, counts as sign-in. For example, stored "a" and returned
            // "b" leads to onRefreshed.
            if (!TextUtils.isEmpty(accountModel.getData().getError())) {
                this.authListener.onFailed();
            } else if (TextUtils.isEmpty(uid) || TextUtils.equals(uid, accountInfo.getUserId())) {
                this.authListener.onSignedIn(accountInfo);
            } else {
                this.authListener.onRefreshed(accountInfo);
            }
        }
    }

    @Override
    public void handleFailure(ApiError apiError) {
        // The view is updated on failure even when no auth listener is set.
        this.presenter.getView().onLoginStateChanged(this.loggedIn);
        if (this.authListener != null) {
            this.authListener.onFailed();
        }
    }
}

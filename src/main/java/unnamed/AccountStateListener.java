/*
 * Callback contract for account data updates and for changes in login state.
 */
package unnamed;

import com.huawei.hmsmanager.data.bean.AccountInfo;

public interface AccountStateListener extends ResultListener {
    void onAccountUpdated(AccountInfo accountInfo, boolean changed);

    void onLoginStateChanged(boolean loggedIn);
}

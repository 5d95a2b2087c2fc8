package unnamed;

import com.huawei.hmsmanager.data.bean.AccountInfo;

/**
 * The signed-in account, and the token session that requests carry. A token exchange sets the
 * session before the login answers; the login then saves the account, which becomes the session
 * too. Nothing is kept across processes: the start signs in again.
 */
public class UserManager {
    public static volatile UserManager instance;

    public AccountInfo account;

    public AccountInfo accountInfo;

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    public static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    public synchronized void setAccountInfo(AccountInfo info) {
        accountInfo = info;
    }

    public synchronized void saveAccount(AccountInfo info) {
        account = info;
        accountInfo = info;
    }

    public synchronized AccountInfo getAccount() {
        return account;
    }

    public synchronized boolean isLoggedIn() {
        return account != null;
    }

    /**
     * The saved account's id, "" while signed out.
     */
    public synchronized String getUserId() {
        return account == null ? "" : orEmpty(account.getUserId());
    }

    /**
     * The session's id, sent as the hmsUid header.
     */
    public synchronized String getUid() {
        return accountInfo == null ? "" : orEmpty(accountInfo.getUserId());
    }

    public synchronized String getAccessToken() {
        return accountInfo == null ? "" : orEmpty(accountInfo.getAccessToken());
    }

    public synchronized String getNickName() {
        return account == null ? "" : orEmpty(account.getNickName());
    }

    public synchronized String getAvatarUrl() {
        return account == null ? "" : orEmpty(account.getAvatar());
    }

    public synchronized void clear() {
        account = null;
        accountInfo = null;
    }
}

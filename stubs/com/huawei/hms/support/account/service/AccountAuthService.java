/*
 * Stand-in for the vendor account SDK's AccountAuthService: sign-in, silent sign-in and sign-out
 * of the account that AccountAuthManager names. Whether that account has signed in on this
 * device is kept in the app's preferences, as the vendor's app would keep it.
 */
package com.huawei.hms.support.account.service;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.AccountSignInActivity;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;

import unnamed.Task;
import unnamed.TaskImpl;

public class AccountAuthService {
    /** Silent sign-in needs the account to have signed in here before. */
    public static final int STATUS_SIGN_IN_REQUIRED = 2002;

    public final Context context;
    public final AccountAuthParams params;

    public AccountAuthService(Context context, AccountAuthParams params) {
        this.context = context;
        this.params = params;
    }

    public static void setAuthorized(Context context, boolean authorized) {
        context.getSharedPreferences("hms_account_stand_in", 0).edit()
                .putBoolean("authorized", authorized).commit();
    }

    public Intent getSignInIntent() {
        return new Intent(context, AccountSignInActivity.class);
    }

    public Task<AuthAccount> silentSignIn() {
        TaskImpl<AuthAccount> task = new TaskImpl<>();
        if (AccountAuthManager.failureStatus != 0) {
            task.setException(new ApiException(AccountAuthManager.failureStatus, "sign-in failed"));
        } else if (!context.getSharedPreferences("hms_account_stand_in", 0).getBoolean("authorized", false)) {
            task.setException(new ApiException(STATUS_SIGN_IN_REQUIRED, "sign-in required"));
        } else {
            task.setResult(new AuthAccount(AccountAuthManager.newAuthorizationCode()));
        }
        return task;
    }

    public Task<Void> signOut() {
        setAuthorized(context, false);
        TaskImpl<Void> task = new TaskImpl<>();
        task.setResult(null);
        return task;
    }
}

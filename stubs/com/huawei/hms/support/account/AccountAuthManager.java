/*
 * Stand-in for the vendor account SDK's AccountAuthManager. It signs in one account, named by
 * the settings below: silently once that account has signed in on this device, else through the
 * sign-in screen (AccountSignInActivity). A non-zero failureStatus makes every sign-in fail.
 */
package com.huawei.hms.support.account;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Task;
import unnamed.TaskImpl;

public class AccountAuthManager {
    public static final String EXTRA_CODE = "authorization_code";
    public static final String EXTRA_STATUS = "status_code";
    /** The sign-in was cancelled or refused. */
    public static final int STATUS_CANCELLED = 2012;

    public static String accountId = "10086";
    public static String displayName = "Translator user";
    /** 2 is the minors' age group. */
    public static int ageGroupFlag = 0;
    public static int failureStatus = 0;

    public static AccountAuthService getService(Context context, AccountAuthParams params) {
        return new AccountAuthService(context.getApplicationContext(), params);
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        TaskImpl<AuthAccount> task = new TaskImpl<>();
        String code = data == null ? null : data.getStringExtra(EXTRA_CODE);
        if (code != null) {
            task.setResult(new AuthAccount(code));
        } else {
            int status = data == null ? STATUS_CANCELLED : data.getIntExtra(EXTRA_STATUS, STATUS_CANCELLED);
            task.setException(new ApiException(status, "sign-in failed"));
        }
        return task;
    }

    /**
     * A one-time code that carries the account to the app's server, as the vendor's server would
     * tell it: Base64 of {"uid","name","ageGroup","nonce"}.
     */
    public static String newAuthorizationCode() {
        try {
            JSONObject account = new JSONObject()
                    .put("uid", accountId)
                    .put("name", displayName)
                    .put("ageGroup", ageGroupFlag)
                    .put("nonce", UUID.randomUUID().toString());
            return Base64.encodeToString(account.toString().getBytes(StandardCharsets.UTF_8),
                    Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}

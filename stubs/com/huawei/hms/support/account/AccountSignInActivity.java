/*
 * Stand-in for the vendor account app's sign-in screen: it signs the configured account in at
 * once and hands the result back to the caller's onActivityResult.
 */
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountSignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        if (AccountAuthManager.failureStatus != 0) {
            result.putExtra(AccountAuthManager.EXTRA_STATUS, AccountAuthManager.failureStatus);
            setResult(RESULT_CANCELED, result);
        } else {
            AccountAuthService.setAuthorized(this, true);
            result.putExtra(AccountAuthManager.EXTRA_CODE, AccountAuthManager.newAuthorizationCode());
            setResult(RESULT_OK, result);
        }
        finish();
    }
}

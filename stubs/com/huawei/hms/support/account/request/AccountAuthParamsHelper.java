/*
 * Stand-in for the vendor account SDK's AccountAuthParamsHelper: builds AccountAuthParams.
 */
package com.huawei.hms.support.account.request;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.List;

public class AccountAuthParamsHelper {
    public final AccountAuthParams params = new AccountAuthParams();

    public AccountAuthParamsHelper(AccountAuthParams base) {
        params.scopes.addAll(base.scopes);
    }

    public AccountAuthParamsHelper setAccessToken() {
        params.accessToken = true;
        return this;
    }

    public AccountAuthParamsHelper setUid() {
        params.uid = true;
        return this;
    }

    public AccountAuthParamsHelper setAuthorizationCode() {
        params.authorizationCode = true;
        return this;
    }

    public AccountAuthParamsHelper setScopeList(List<Scope> scopes) {
        params.scopes.addAll(scopes);
        return this;
    }

    public AccountAuthParams createParams() {
        return params;
    }
}

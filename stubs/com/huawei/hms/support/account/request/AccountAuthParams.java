/*
 * Stand-in for the vendor account SDK's AccountAuthParams: what a sign-in asks for.
 */
package com.huawei.hms.support.account.request;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.ArrayList;
import java.util.List;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams();

    public final List<Scope> scopes = new ArrayList<>();
    public boolean accessToken;
    public boolean uid;
    public boolean authorizationCode;
}

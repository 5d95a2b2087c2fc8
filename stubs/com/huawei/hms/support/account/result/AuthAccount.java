/*
 * Stand-in for the vendor account SDK's AuthAccount: a signed-in account and the one-time code
 * that the app's server exchanges for its own tokens.
 */
package com.huawei.hms.support.account.result;

public class AuthAccount {
    public final String authorizationCode;

    public AuthAccount(String authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}

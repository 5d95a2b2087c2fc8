/*
 * Stand-in for the Weibo single sign-on SDK (WeiboSsoSdk): only its response type, a
 * (obfuscated name, as its callers use it).
 */
package com.weibo.ssosdk;

public class WeiboSsoSdk {
    public static class a {
    }
}

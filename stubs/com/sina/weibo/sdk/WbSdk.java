/*
 * Stand-in for the Weibo SDK's WbSdk (com.sina.weibo.sdk, not served at the API the app calls):
 * keeps the installed app key and asks the package manager for the Weibo client.
 */
package com.sina.weibo.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    public static final String WEIBO_PACKAGE = "com.sina.weibo";

    public static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static boolean isWbInstall(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The stand-in hands every message to the client, so the client being there is the answer.
     */
    public static boolean supportMultiImage(Context context) {
        return isWbInstall(context);
    }
}

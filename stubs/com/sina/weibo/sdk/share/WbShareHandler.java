/*
 * Stand-in for the Weibo SDK's WbShareHandler: hands a message to the Weibo client in an intent
 * (for a result) and reads the client's answer back from the result intent.
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    public static final String ACTION_SHARE = "com.sina.weibo.sdk.action.SHARE";
    public static final int REQUEST_CODE = 765;
    public static final String EXTRA_APP_KEY = "weibo_app_key";
    public static final String EXTRA_APP_PACKAGE = "weibo_app_package";
    public static final String EXTRA_TEXT = "weibo_text";
    public static final String EXTRA_TITLE = "weibo_title";
    public static final String EXTRA_DESCRIPTION = "weibo_description";
    public static final String EXTRA_IMAGE = "weibo_image";
    public static final String EXTRA_RESULT = "weibo_result";
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_CANCEL = 1;
    public static final int RESULT_FAIL = 2;

    public final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Throws when WbSdk.install has not run, as there is no app key to share under.
     */
    public void registerApp() {
        if (WbSdk.authInfo == null) {
            throw new IllegalStateException("WbSdk.install was not called");
        }
    }

    /**
     * The stand-in has no web share page: every message goes to the client, whatever clientOnly.
     */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Intent intent = new Intent(ACTION_SHARE).setPackage(WbSdk.WEIBO_PACKAGE);
        intent.putExtra(EXTRA_APP_KEY, WbSdk.authInfo.appKey);
        intent.putExtra(EXTRA_APP_PACKAGE, activity.getPackageName());
        if (message.textObject != null) {
            intent.putExtra(EXTRA_TEXT, message.textObject.text);
            intent.putExtra(EXTRA_TITLE, message.textObject.title);
            intent.putExtra(EXTRA_DESCRIPTION, message.textObject.description);
        }
        if (message.imageObject != null) {
            intent.putExtra(EXTRA_IMAGE, message.imageObject.imageData);
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void doResultIntent(Intent data, WbShareCallback callback) {
        switch (data.getIntExtra(EXTRA_RESULT, RESULT_FAIL)) {
            case RESULT_SUCCESS:
                callback.onWbShareSuccess();
                break;
            case RESULT_CANCEL:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
                break;
        }
    }
}

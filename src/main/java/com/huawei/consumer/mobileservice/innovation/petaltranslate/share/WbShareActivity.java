/*
 * Hosts a transparent, screen-filling activity that sends one item to Weibo through the Weibo SDK
 * and then closes. onCreate registers the share handler, reads the pending content from the
 * ShareRecorder singleton and passes it to shareImage or shareText. The result comes back through
 * onActivityResult, which hands the intent to the handler so it can call one of the
 * WbShareCallback methods, then drops the content and finishes. If registration throws, the
 * activity finishes before any content is read.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.share;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.huawei.secure.android.common.intent.SafeIntent;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.BaseActivity;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

import unnamed.Logger2;
import unnamed.ShareRecorder;
import unnamed.ShareContent;

public class WbShareActivity extends BaseActivity implements WbShareCallback {

    // Share content
    public ShareContent shareContent = null;

    // Weibo share handler
    public WbShareHandler shareHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Create a transparent window to receive the share callback.
        LinearLayout linearLayout = new LinearLayout(getBaseContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // Alpha 0 makes the full-screen layout invisible, so only the Weibo share screen is seen.
        linearLayout.setBackgroundColor(Color.argb(0, 0, 0, 0));
        setContentView(linearLayout);

        // Create weibo shared interface instances.
        shareHandler = new WbShareHandler(this);
        // registerApp must succeed before shareMessage can be used; on a RuntimeException the
        // early return keeps the rest of onCreate from running on a finishing activity.
        try {
            shareHandler.registerApp();
        } catch (RuntimeException e) {
            Logger2.error("onCreate exception" + e.getMessage());
            finish();
            return;
        }

        // Obtain share content.
        shareContent = ShareRecorder.getInstance().getShareContent();

        // Pull up the share interface, sharing either a picture or text.
        if (shareContent.getType() == 1) {
            // Content of type 1 is shared as a bitmap; every other type value is shared as text.
            shareImage(shareHandler);
        } else {
            shareText(shareHandler);
        }
    }

    // Load picture content as multimedia share.
    public final void shareImage(WbShareHandler shareHandler) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(shareContent.getBitmap());
        weiboMessage.imageObject = imageObject;

        shareHandler.shareMessage(weiboMessage, false);
    }

    // Load text content as multimedia share.
    public final void shareText(WbShareHandler shareHandler) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        // The same text fills both the body and the description of the text object.
        textObject.text = shareContent.getText();
        textObject.title = shareContent.getTitle();
        textObject.description = shareContent.getText();
        weiboMessage.textObject = textObject;

        shareHandler.shareMessage(weiboMessage, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without data skip the handler, so no callback fires, but the activity still
        // clears the content and finishes in every case.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            shareHandler.doResultIntent(new SafeIntent(data), this);
        }
        shareContent = null;
        finish();
    }

    /**
     * All three callbacks only log the outcome; closing is left to onActivityResult.
     */
    @Override
    public void onWbShareCancel() {
        Logger2.info("WeiBo share Cancel");
    }

    @Override
    public void onWbShareSuccess() {
        Logger2.info("WeiBo share Success");

    }

    @Override
    public void onWbShareFail() {
        Logger2.error("WeiBo share Fail");
    }
}

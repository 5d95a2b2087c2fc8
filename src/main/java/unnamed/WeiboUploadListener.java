/*
 * Callback for a picture upload started from WeiboSdkWebActivity. On success it logs and, if a
 * check on the activity passes, loads a URL obtained from the activity. On failure it reports "pic
 * upload error" through the activity and finishes it.
 */
package unnamed;

import com.sina.weibo.sdk.web.WeiboSdkWebActivity;

public class WeiboUploadListener implements PicUploader.UploadCallback {
    public final WeiboSdkWebActivity activity;

    public WeiboUploadListener(WeiboSdkWebActivity weiboSdkWebActivity) {
        this.activity = weiboSdkWebActivity;
    }

    @Override
    public void onComplete(String result) {
        ShareLogger.info("Share", "WebActivity.sharePic.onComplete()");
        if (WeiboSdkWebActivity.a(this.activity, WeiboSdkWebActivity.a(this.activity).b())) {
            WeiboSdkWebActivity.b(this.activity).loadUrl(WeiboSdkWebActivity.a(this.activity).b());
        }
    }

    @Override
    public void onException(String message) {
        ShareLogger.info("Share", "WebActivity.sharePic.onException()");
        WeiboSdkWebActivity.c(this.activity).a(this.activity, "pic upload error");
        this.activity.finish();
    }
}

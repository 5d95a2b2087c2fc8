/*
 * Shares text, images and web pages to WeChat, and opens the Weibo share screen. The constructor
 * registers the app with both SDKs, and registerWeChat stores the WeChat API object in wxApi,
 * which every WeChat send method uses. share dispatches on the content type: 0 is text, 1 is an
 * image, 2 is a web page, and any other value does nothing. Each WeChat request carries a
 * transaction id made of a type prefix and the current time in milliseconds.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.huawei.base.BaseApplication;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.share.WbShareActivity;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class ShareManager {
    public static volatile ShareManager instance;
    public IWXAPI wxApi;

    public ShareManager() {
        registerWeChat();
        registerWeibo();
    }

    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * Builds a separate API object with the same app id instead of using wxApi, so this check
     * works as a static call with no instance.
     */
    public static boolean isWeChatInstalled() {
        Context context = BaseApplication.getInstance();
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, context.getString(R.string.base_wechat_app_id), true);
        return wxApi.isWXAppInstalled();
    }

    public static boolean isWeiboInstalled() {
        return WbSdk.isWbInstall(BaseApplication.getInstance());
    }

    public final String buildTransactionId(String type) {
        // A null type gives just the timestamp. For example, "img" at millisecond 12345 gives
        // "img12345".
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * The activity serves only as the intent's component source. The start goes through the
     * application context, which is why FLAG_ACTIVITY_NEW_TASK is added.
     */
    public void shareToWeibo(Activity activity) {
        Intent intent = new Intent(activity, WbShareActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityNavigator.startActivity(BaseApplication.getInstance(), intent);
    }

    public void shareText(Context context, ShareContent content) {
        // Null content or null text is ignored without any feedback.
        if (content == null || content.getText() == null) {
            return;
        }
        // Texts of 700 characters or more get a toast and are not sent, so 699 characters is the
        // longest text accepted.
        if (content.getText().length() >= 700) {
            Toast.makeText(context, context.getString(R.string.app_shared_content_too_long),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        WXTextObject textObj = new WXTextObject();
        textObj.text = content.getText();
        WXMediaMessage textMsg = new WXMediaMessage(textObj);
        textMsg.title = content.getTitle();
        // The text is used both as the message body and as its description.
        textMsg.description = content.getText();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("text");
        req.message = textMsg;
        req.scene = content.getScene();
        wxApi.sendReq(req);
    }

    public void shareImage(Bitmap bmp, int scene) {

        // The full bitmap goes into the image object, while a thumbnail made from it is stored as
        // bytes in thumbData.
        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap thumbBmp = ThumbBitmapUtils.createThumbBitmap(bmp, true);
        msg.thumbData = ThumbBitmapUtils.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("img");
        req.message = msg;
        req.scene = scene;
        wxApi.sendReq(req);
    }

    public void shareWebpage(ShareContent content) {
        WXWebpageObject webpageObj = new WXWebpageObject();
        webpageObj.webpageUrl = content.getWebpageUrl();
        WXMediaMessage msg = new WXMediaMessage(webpageObj);
        msg.title = content.getTitle();
        msg.description = content.getText();
        Bitmap bitmap = content.getBitmap();
        // Here the thumbnail comes from the content's bitmap and is set through setThumbImage, not
        // written to thumbData as in shareImage.
        Bitmap tbmp = ThumbBitmapUtils.createThumbBitmap(bitmap, true);
        msg.setThumbImage(tbmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("webpage");
        req.message = msg;
        req.scene = content.getScene();
        wxApi.sendReq(req);
    }

    public void share(ShareContent content, Context context) {
        // Each branch reads getType again, and an unmatched type falls through with no share and
        // no message.
        if (content.getType() == 1) {
            shareImage(content.getBitmap(), content.getScene());
        } else if (content.getType() == 0) {
            shareText(context, content);
        } else if (content.getType() == 2) {
            shareWebpage(content);
        }
    }

    public final void registerWeChat() {
        Context context = BaseApplication.getInstance();
        wxApi = WXAPIFactory.createWXAPI(context, context.getString(R.string.base_wechat_app_id), true);
        // The registration result is only logged, and a false result does not stop construction.
        boolean isSuccess = wxApi.registerApp(context.getString(R.string.base_wechat_app_id));
        Logger2.debug("ShareManager", "isSuccess: " + isSuccess);
    }

    public final void registerWeibo() {
        Application app = BaseApplication.getInstance();
        AuthInfo authInfo = new AuthInfo(app, app.getString(R.string.base_weibo_app_key), app.getString(R.string.base_weibo_redirect_url), "");
        WbSdk.install(app, authInfo);
        // These two checks only feed the log line below.
        boolean supportMultiImage = WbSdk.supportMultiImage(app);
        boolean wbInstalled = WbSdk.isWbInstall(app);

        Logger2.info("supportMultiImage:" + supportMultiImage + ", isWbInstalled:" + wbInstalled);
    }
}

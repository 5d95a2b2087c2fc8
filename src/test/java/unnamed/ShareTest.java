/*
 * Robolectric tests of the share flows, each driven the way a user would drive it: a test may
 * register a WeChat or Weibo package with the shadow package manager, then show
 * ShareDialogFragment on a plain FragmentActivity host, click one of its share buttons and read
 * back the intent that the SDK started. The WeChat helpers rebuild the SendMessageToWX.Req from
 * that intent's extras, so assertions check the exact scene, text or image bytes handed over.
 * setUp clears the ShareManager singleton before each test so no state carries between tests.
 * After every show or click the main looper is idled so posted work has run before anything is
 * asserted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.huawei.base.BaseApplication;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.DailyBean;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.share.WbShareActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.phototranslate.ShareTranslateResultActivity;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode makes Bitmap compress and decode produce real pixels, which the card and
 * panel size checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShareTest.App.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
    /**
     * Application used for every test here: isDebug reports true and initSdk is left empty, so no
     * SDK setup runs through this override when Robolectric creates the application.
     */
    public static class App extends BaseApplication {
        @Override
        public boolean isDebug() {
            return true;
        }

        @Override
        public void initSdk() {
        }
    }

    public Application app;
    public FragmentActivity host;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Resetting the static instance before each test keeps a ShareManager built in an earlier
        // test, against an earlier application, from being reused.
        ShareManager.instance = null;
        AppTestRule.setNetwork();
        // setupActivity takes the host through create, start and resume, so its fragment manager
        // can show the dialog at once.
        host = Robolectric.setupActivity(FragmentActivity.class);
    }

    /** The WeChat stand-in carries the signature the OpenSDK checks for. */
    public void installWeChat() throws Exception {
        // The signature constant is private and static, so it is read by reflection, with
        // get(null) working because no instance is needed; the installed package then carries
        // exactly the value this SDK build compares against.
        Field field = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        field.setAccessible(true);
        PackageInfo info = packageInfo("com.tencent.mm");
        info.signatures = new Signature[]{new Signature((String) field.get(null))};
        // Installing through the shadow package manager is what lets the SDK's installed-app check
        // pass; tests that skip this see the not-installed path.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    public PackageInfo packageInfo(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        // The package name is set on both the PackageInfo and its ApplicationInfo so the two agree
        // when the shadow registers the package.
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }

    public ShareDialogFragment showDialog(ShareContent content, DailyBean bean) {
        ShareDialogFragment dialog = ShareDialogFragment.newInstance(content, bean);
        // show() commits the fragment transaction asynchronously, so idling the main looper is
        // what actually creates the dialog and its views before any click.
        dialog.show(host.getSupportFragmentManager(), "app_share");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    public static ShareContent text(String text) {
        ShareContent content = new ShareContent();
        content.setType(0);
        content.setContent(text);
        // Besides returning the content for the dialog, it is registered with the ShareRecorder
        // singleton, so both the dialog argument and the recorder hold the same object.
        ShareRecorder.getInstance().setShareContent(content);
        return content;
    }

    /** The request the OpenSDK handed to WeChat, read back from the intent. */
    public SendMessageToWX.Req sentToWeChat() {
        // getNextStartedActivity removes the intent it returns, so each call reads the next
        // started activity; if nothing was started it is null and the next line fails.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // fromBundle reads the message, scene and media object back out of the extras the SDK
        // wrote.
        req.fromBundle(intent.getExtras());
        return req;
    }

    public void click(ShareDialogFragment dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
        // Idling after the click lets the share and the dialog's dismissal, if posted, finish
        // before assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textGoesToTheWeChatChat() throws Exception {
        installWeChat();
        ShareDialogFragment dialog = showDialog(text("hello" + System.lineSeparator() + "你好"), null);
        click(dialog, R.id.share_wechat);

        SendMessageToWX.Req req = sentToWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        // A multi-line, mixed-script text must arrive unchanged, line separator included.
        assertEquals("hello" + System.lineSeparator() + "你好", ((WXTextObject) req.message.mediaObject).text);
        // A null dialog shows the fragment was dismissed after a successful share.
        assertNull(dialog.getDialog());
    }

    @Test
    public void textOf700CharactersIsRefused() throws Exception {
        installWeChat();
        // new char[700] is 700 NUL characters; replacing them gives a string of exactly 700
        // letters a, long enough that the share is refused with a toast.
        ShareDialogFragment dialog = showDialog(text(new String(new char[700]).replace('\0', 'a')), null);
        click(dialog, R.id.share_wechat);

        assertEquals(app.getString(R.string.app_shared_content_too_long), ShadowToast.getTextOfLatestToast());
        // Null here means no activity was started at all, so nothing was handed to WeChat.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withoutWeChatNothingIsSent() {
        ShareDialogFragment dialog = showDialog(text("hello"), null);
        // With no WeChat package installed, even the moments button only shows the not-installed
        // toast.
        click(dialog, R.id.share_friend);

        assertEquals(app.getString(R.string.app_share_no_install_wechat), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aRestoredDialogWithoutItsContentClosesOnShare() throws Exception {
        installWeChat();
        ShareDialogFragment dialog = showDialog(text("hello"), null);
        // Restored after the process was killed: the static content is gone.
        ShareDialogFragment.callback = null;
        click(dialog, R.id.share_wechat);
        assertNull(dialog.getDialog());
    }

    @Test
    public void dailyCardGoesToMomentsAsAnImage() throws Exception {
        installWeChat();
        // A 64 by 48 solid-blue PNG in the cache directory, whose path becomes the image URL, so
        // the card can load its picture with no network.
        File image = new File(app.getCacheDir(), "daily.png");
        Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(image)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DailyBean bean = new DailyBean();
        bean.sentence = "Well begun is half done.";
        bean.sentenceCn = "好的开始是成功的一半。";
        bean.imageUrl = image.getPath();
        bean.date = "2021-05-20";
        ShareContent content = new ShareContent();
        content.setType(1);
        ShareDialogFragment dialog = showDialog(content, bean);
        // The QR code and then the daily image load off the main thread before the card is drawn.
        for (int i = 0; i < 200 && content.getBitmap() == null; i++) {
            // Up to 200 rounds of 20 ms, about 4 s, waiting for content to get its bitmap; each
            // round also idles the main looper so results posted back from the worker thread are
            // delivered.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        click(dialog, R.id.share_friend);

        SendMessageToWX.Req req = sentToWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        byte[] data = ((WXImageObject) req.message.mediaObject).imageData;
        Bitmap card = BitmapFactory.decodeByteArray(data, 0, data.length);
        // The shared image is the rendered card itself, so its decoded size must equal the
        // dialog's width and height.
        assertEquals(ShareDialogFragment.getDialogWidth(), card.getWidth());
        assertEquals(ShareDialogFragment.getDialogHeight(), card.getHeight());
        // A non-empty thumbnail is required alongside the full image data.
        assertTrue(req.message.thumbData.length > 0);
    }

    @Test
    public void weiboShareGoesThroughWbShareActivity() {
        // A bare package with the Weibo package name is enough here; no signature is set, unlike
        // the WeChat case.
        shadowOf(app.getPackageManager()).installPackage(packageInfo(WbSdk.WEIBO_PACKAGE));
        ShareDialogFragment dialog = showDialog(text("hello weibo"), null);
        click(dialog, R.id.share_weibo);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WbShareActivity.class.getName(), started.getComponent().getClassName());
        // The captured intent is replayed into a real WbShareActivity so its lifecycle runs and it
        // forwards the share to Weibo.
        WbShareActivity activity = Robolectric.buildActivity(WbShareActivity.class, started).setup().get();
        // The activity starts Weibo for a result, so the intent is read from the for-result queue
        // rather than getNextStartedActivity.
        Intent toWeibo = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(WbSdk.WEIBO_PACKAGE, toWeibo.getPackage());
        assertEquals("hello weibo", toWeibo.getStringExtra(WbShareHandler.EXTRA_TEXT));
        assertEquals(app.getString(R.string.base_weibo_app_key), toWeibo.getStringExtra(WbShareHandler.EXTRA_APP_KEY));

        // Delivering a success result is expected to make WbShareActivity finish itself.
        shadowOf(activity).receiveResult(toWeibo, Activity.RESULT_OK,
                new Intent().putExtra(WbShareHandler.EXTRA_RESULT, WbShareHandler.RESULT_SUCCESS));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void photoResultPanelGoesToMomentsAsAnImage() throws Exception {
        installWeChat();
        // Empty original and translation paths give the activity no images to load, so only its
        // own views are drawn.
        Intent intent = new Intent(app, ShareTranslateResultActivity.class)
                .putExtra("original_file_path", "").putExtra("translation_file_path", "");
        ActivityController<ShareTranslateResultActivity> controller = Robolectric.buildActivity(ShareTranslateResultActivity.class, intent).create().start();
        // Until the QR code is loaded, the app's placeholder stands in its place.
        assertNotNull(((ImageView) controller.get().findViewById(R.id.img_qr_code)).getDrawable());
        // visible() attaches the window and lays the views out, so shareView has a real size by
        // the time it is captured.
        ShareTranslateResultActivity activity = controller.postCreate(null).resume().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.share_moments_view).performClick();

        SendMessageToWX.Req req = sentToWeChat();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        byte[] data = ((WXImageObject) req.message.mediaObject).imageData;
        Bitmap panel = BitmapFactory.decodeByteArray(data, 0, data.length);
        // The panel image must match shareView's laid-out size, showing that this view is what
        // gets rendered.
        assertEquals(activity.shareView.getWidth(), panel.getWidth());
        assertEquals(activity.shareView.getHeight(), panel.getHeight());
    }
}

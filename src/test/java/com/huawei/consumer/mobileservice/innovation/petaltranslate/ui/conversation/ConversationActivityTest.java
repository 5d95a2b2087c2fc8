/*
 * Drives ConversationActivity through real touch events under Robolectric. A local CloudServer is
 * started before each test and stopped after it, and the recogniser's MICROPHONE queue is emptied
 * at the start. The tests cover a full exchange from both sides with storage and upload, the
 * refusals when the record-audio permission or the network is missing, the countdown shown late in
 * a long hold, and a hold in which nothing is heard. say() holds a side until the queued sentence
 * shows as recognised text, then releases it.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cloud.CloudServer;

import com.google.gson.JsonObject;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.LanguageBean;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.greendao.ConversationDaoUtils;
import com.huawei.hms.mlsdk.asr.MLAsrRecognizer;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.service.AccountAuthService;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppTestRule;
import unnamed.ConversationAdapter;
import unnamed.ConversationHistory;
import unnamed.DatabaseManager;
import unnamed.ErrorMapper;
import unnamed.HmsAccountManager;
import unnamed.UserManager;

/**
 * Hold-to-talk as the screen runs it: the recogniser stand-in hears what the test says into its
 * microphone, the cloud stand-in translates it, and the line is listed, stored and uploaded. The
 * default pair in an English locale is Chinese (left) and English (right).
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {
    @Rule
    public final AppTestRule app = new AppTestRule();

    public final Application context = RuntimeEnvironment.getApplication();
    public CloudServer cloud;

    @Before
    public void setUp() throws Exception {
        // ErrorMapper is given the application context before any screen opens.
        ErrorMapper.init(context);
        cloud = CloudServer.start(CloudServer.DEFAULT_PORT);
        // The queue is shared across tests, so clearing it keeps a sentence left by an earlier
        // test from being heard in this one.
        MLAsrRecognizer.MICROPHONE.clear();
    }

    @After
    public void tearDown() {
        cloud.stop();
        // Closes every database opened through DatabaseManager, so the next test does not reuse an
        // open session.
        DatabaseManager.getInstance().closeAll();
    }

    /**
     * Sends one event of the given action at x=10, y=0, with equal down and event times, and
     * returns whether the view consumed it. The tests use that result to tell an accepted touch
     * from a refused one.
     */
    public static boolean touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 0, 0));
    }

    public ConversationActivity open() {
        return Robolectric.buildActivity(ConversationActivity.class).setup().get();
    }

    /** Holds a side while the sentence is recognised and translated, then lets go. */
    public static void say(ConversationActivity activity, int side) throws InterruptedException {
        View button = activity.findViewById(side);
        TextView heard = activity.findViewById(R.id.tv_speak_content);
        // peek reads without removing, so the sentence stays queued for the recogniser. Its
        // appearance in tv_speak_content is what the wait below looks for.
        String sentence = MLAsrRecognizer.MICROPHONE.peek();
        assertTrue(touch(button, MotionEvent.ACTION_DOWN));
        // The button stays down until the recognised text is displayed, so the release ends a
        // recording that has already produced its text.
        AppTestRule.await(() -> sentence.equals(heard.getText().toString()));
        assertTrue(touch(button, MotionEvent.ACTION_UP));
    }

    @Test
    public void eachSideIsTranslatedListedStoredAndUploaded() throws Exception {
        AccountAuthService.setAuthorized(context, true);
        // Silent sign-in with authorisation granted logs the user in. The wait makes sure that has
        // happened before the screen opens, so the lines can later be found under that account on
        // app.backend.
        HmsAccountManager.getInstance().init(Robolectric.setupActivity(Activity.class)).silentSignIn();
        AppTestRule.await(() -> UserManager.getInstance().isLoggedIn());
        // Granted before the screen opens, so the first ACTION_DOWN is accepted rather than turned
        // into a permission request.
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ConversationActivity activity = open();
        ConversationAdapter adapter = (ConversationAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();

        // Each side gets its own sentence just before it speaks: Chinese for the left side and
        // English for the right, matching the default pair.
        MLAsrRecognizer.MICROPHONE.add("早上好，朋友");
        say(activity, R.id.layout_left);
        MLAsrRecognizer.MICROPHONE.add("thank you");
        say(activity, R.id.layout_right);
        // Both lines are waited for, because recognition and translation finish after the touches
        // return.
        AppTestRule.await(() -> adapter.getItemCount() == 2);

        // The second stored entry is compared with the adapter's first, so the stored page comes
        // back newest first while the adapter lists the oldest line first.
        List<ConversationHistory> stored = new ConversationDaoUtils(context).loadPage(0);
        assertEquals(2, stored.size());
        for (ConversationHistory line : new ConversationHistory[] {adapter.getItem(0), stored.get(1)}) {
            // The expected form is text, translation, marks and item type: the left speaker is
            // zh-en with type 0, and the right speaker below is en-zh with type 1.
            assertEquals("早上好，朋友 -> good morning, friend (zh-en, 0)", line.getOriginText() + " -> "
                    + line.getTargetText() + " (" + line.getOriginMark() + "-" + line.getTargetMark() + ", " + line.getItemType() + ")");
        }
        ConversationHistory right = adapter.getItem(1);
        assertEquals("thank you -> 谢谢 (en-zh, 1)", right.getOriginText() + " -> " + right.getTargetText()
                + " (" + right.getOriginMark() + "-" + right.getTargetMark() + ", " + right.getItemType() + ")");
        // Once lines are listed, the empty view is hidden.
        assertFalse(activity.findViewById(R.id.empty_view).isShown());

        // The uploads are waited for separately because they can finish after the lines are
        // listed. Index 1 is the right speaker's line, and its position field is 1.
        AppTestRule.await(() -> app.backend.user(AccountAuthManager.accountId).conversations.size() == 2);
        JsonObject upload = app.backend.user(AccountAuthManager.accountId).conversations.get(1);
        assertEquals("thank you|谢谢|en|zh|1", upload.get("originText").getAsString() + "|" + upload.get("targetText").getAsString()
                + "|" + upload.get("originMark").getAsString() + "|" + upload.get("targetMark").getAsString()
                + "|" + upload.get("position").getAsInt());
    }

    @Test
    public void refusedWithoutTheMicrophoneAndWithoutANetwork() throws Exception {
        // Queued first, so the last check can show that the recogniser never took it.
        MLAsrRecognizer.MICROPHONE.add("thank you");
        ConversationActivity activity = open();
        View left = activity.findViewById(R.id.layout_left);

        // Without the permission, the down touch is not consumed, and a permission request with
        // code 168 is made instead.
        assertFalse(touch(left, MotionEvent.ACTION_DOWN));
        assertEquals(168, shadowOf(activity).getLastRequestedPermission().requestCode);
        // A result of -1 is a denied permission in Android. Once the main looper runs, it brings
        // up the dialog with the record-permission title.
        activity.onRequestPermissionsResult(168, new String[] {Manifest.permission.RECORD_AUDIO}, new int[] {-1});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.app_string_permission_record_dialog_title),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());

        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // With the permission now granted, setNetwork(-1) still makes the touch fail, this time
        // with the no-network toast.
        AppTestRule.setNetwork(-1);
        assertFalse(touch(left, MotionEvent.ACTION_DOWN));
        assertEquals(context.getString(R.string.app_network_not_available), ShadowToast.getTextOfLatestToast());
        // The recogniser never listened.
        assertEquals("thank you", MLAsrRecognizer.MICROPHONE.peek());
    }

    @Test
    public void theLastSecondsAreCountedDownInTheSpeakersLanguage() throws Exception {
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ConversationActivity activity = open();
        // Puts Chinese on the left and Italian on the right, so the right side now speaks Italian.
        LanguageBean chinese = new LanguageBean();
        chinese.setAbbreviations("zh");
        LanguageBean italian = new LanguageBean();
        italian.setAbbreviations("it");
        activity.onLanguagesSelected(chinese, italian);
        MLAsrRecognizer.MICROPHONE.add("grazie");
        View right = activity.findViewById(R.id.layout_right);
        TextView heard = activity.findViewById(R.id.tv_speak_content);
        assertTrue(touch(right, MotionEvent.ACTION_DOWN));
        AppTestRule.await(() -> "grazie".equals(heard.getText().toString()));
        // The main looper advances 25 seconds while the right side stays held. The tip then shows
        // the Italian countdown with the number 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertEquals(context.getString(R.string.app_speak_tip6_italian, 5),
                ((TextView) activity.findViewById(R.id.tv_speak)).getText().toString());
    }

    @Test
    public void nothingHeardShowsTheNoVoiceStateAndSavesNothing() throws Exception {
        shadowOf(context).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ConversationActivity activity = open();
        View left = activity.findViewById(R.id.layout_left);

        assertTrue(touch(left, MotionEvent.ACTION_DOWN));
        // The recogniser reports that nothing was understood while the button is held, so the
        // next move of the finger already shows the no-voice state.
        shadowOf(Looper.getMainLooper()).idle();
        // The move is not consumed. The no-voice icon and the Chinese tip appear, because the left
        // side speaks Chinese by default.
        assertFalse(touch(left, MotionEvent.ACTION_MOVE));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.icon_no_voice).getVisibility());
        assertEquals(context.getString(R.string.app_speak_tip2_china),
                ((TextView) activity.findViewById(R.id.tv_speak)).getText().toString());
        // The release is refused as well. Nothing is stored and the empty view is still shown.
        assertFalse(touch(left, MotionEvent.ACTION_UP));
        assertEquals(0, new ConversationDaoUtils(context).loadPage(0).size());
        assertTrue(activity.findViewById(R.id.empty_view).isShown());

        // The next touch anywhere only closes that state.
        long now = SystemClock.uptimeMillis();
        assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0)));
        // After that touch the icon is GONE, not merely INVISIBLE.
        assertEquals(View.GONE, activity.findViewById(R.id.icon_no_voice).getVisibility());
    }
}

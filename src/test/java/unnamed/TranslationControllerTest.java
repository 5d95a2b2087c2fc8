/*
 * Tests TranslationController against a local cloud server. The test class is itself the
 * controller's result, text and progress listener, and each callback appends a short string to
 * events, which the tests check either by membership while waiting or by full order. A
 * language-detection callback immediately calls startTranslate with the detected code as source,
 * so detectLanguage turns into detect-then-translate using the inputText and targetLanguage
 * fields. The server is started before each test and stopped after the controller is released; one
 * test stops it early to reach the network failure paths.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cloud.CloudServer;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.langdetect.MLDetectedLang;
import com.huawei.hms.mlsdk.langdetect.cloud.MLRemoteLangDetector;
import com.huawei.hms.mlsdk.langdetect.cloud.MLRemoteLangDetectorSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToast;

/**
 * TranslationController's cloud paths, driven as HomeFragment drives it, against the cloud
 * stand-in on an unmetered network (type 1).
 */
@RunWith(RobolectricTestRunner.class)
public class TranslationControllerTest implements TranslationController.TranslateResultListener,
        TranslationController.TextListener, TranslationController.ProgressListener {
    @Rule
    public AppTestRule rule = new AppTestRule();

    /**
     * A synchronized list, because callbacks may arrive on worker threads while await lambdas and
     * assertions read the list from the test thread.
     */
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());
    public CloudServer cloud;
    public FragmentManager fragmentManager;
    public TranslationController controller;
    /**
     * Read only by onLanguageDetected, so both fields must be set before detectLanguage is called.
     */
    public String inputText;
    public String targetLanguage;

    @Before
    public void setUp() throws Exception {
        ErrorMapper.init(RuntimeEnvironment.getApplication());
        // The server listens on its default port, where the controller's requests are expected to
        // arrive; it is stopped in tearDown so the next test can bind the same port.
        cloud = CloudServer.start(CloudServer.DEFAULT_PORT);
        fragmentManager = Robolectric.setupActivity(FragmentActivity.class).getSupportFragmentManager();
        controller = new TranslationController();
        controller.setTranslateResultListener(this);
        controller.setTextListener(this);
        controller.setProgressListener(this);
    }

    @After
    public void tearDown() {
        // The controller is released before the server stops, so no further requests are in flight
        // when the port closes.
        controller.release();
        cloud.stop();
    }

    @Override
    public void onTranslateResult(String result, boolean isOffline) {
        events.add("result " + result + " " + isOffline);
    }

    /**
     * As HomeFragment.onLanguageDetected: the detected language becomes the source.
     */
    @Override
    public void onLanguageDetected(String lang, boolean autoTranslate) {
        events.add("lang " + lang);
        // Chaining here makes each detection produce a translate request; the result event for
        // that translation is what the detection steps wait for.
        controller.startTranslate(inputText, lang, targetLanguage, fragmentManager);
    }

    @Override
    public void onStartProgress(boolean isVoice) {
        events.add("start");
    }

    @Override
    public void onStopProgress(boolean isVoice) {
        events.add("stop");
    }

    @Override
    public void onError() {
        events.add("error");
    }

    public void awaitToast(int message) throws InterruptedException {
        String text = RuntimeEnvironment.getApplication().getString(message);
        // Only the latest toast counts: an earlier toast with the same text does not satisfy the
        // wait once another toast has replaced it.
        AppTestRule.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void translatesAndDetectsTheSourceInTheCloud() throws Exception {
        // A direct translation with a given source records a result event but no lang event.
        controller.startTranslate("good morning", "en", "zh", fragmentManager);
        AppTestRule.await(() -> events.contains("result 早上好 false"));

        inputText = "早上好，朋友";
        targetLanguage = "en";
        controller.detectLanguage(inputText, false);
        // Events accumulate across the three steps, so each wait looks for its own result string
        // with contains rather than checking the whole list.
        AppTestRule.await(() -> events.contains("result good morning, friend false"));

        inputText = "Guten Morgen, mein Freund";
        targetLanguage = "zh";
        controller.detectLanguage(inputText, false);
        AppTestRule.await(() -> events.contains("result 早上好，我的朋友 false"));
        // Only the two detectLanguage calls produce lang events; the first step gave its source
        // explicitly.
        assertTrue(events.toString(), events.contains("lang zh") && events.contains("lang de"));
    }

    @Test
    public void cloudDetectorScoresTheLanguages() throws Exception {
        MLRemoteLangDetector detector = MLRemoteLangDetector.getInstance(MLApplication.getInstance(),
                new MLRemoteLangDetectorSetting.Factory().create());
        // The replies are ordered by probability, so index 0 is the best guess and index 1 must
        // score lower.
        List<MLDetectedLang> languages = detector.syncProbabilityDetect("buenos días, amigo");
        assertEquals("es", languages.get(0).getLangCode());
        assertTrue(languages.get(0).getProbability() > 0.5f);
        assertTrue(languages.get(1).getProbability() < languages.get(0).getProbability());
    }

    @Test
    public void readsAloudThroughTheCloud() throws Exception {
        AtomicInteger audioBytes = new AtomicInteger();
        // The listener is static on ShadowAudioTrack and sees every track's writes, summing their
        // byte counts.
        ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, audio, format) -> audioBytes.addAndGet(audio.length);
        ShadowAudioTrack.addAudioDataListener(listener);
        try {
            // "good morning" is 12 characters, and 0.1 s at 16000 samples per second times 2 bytes
            // is 3200 bytes, so 38400 bytes must be written.
            controller.startSpeechTranslate(false, "good morning", "zh", "en", fragmentManager);
            AppTestRule.await(() -> events.contains("stop"));
            // Exactly start then stop: reading aloud produces neither a result nor an error event.
            assertEquals("[start, stop]", events.toString());
            // 0.1 s of 16 kHz 16-bit PCM per character, all of it through the segment reader.
            assertEquals(12 * 3200, audioBytes.get());
        } finally {
            // Removed in finally so a failed assertion does not leave the static listener counting
            // audio in later tests.
            ShadowAudioTrack.removeAudioDataListener(listener);
        }
    }

    @Test
    public void emptyTextAndFailingServerReachTheirErrorPaths() throws Exception {
        controller.startTranslate("", "en", "zh", fragmentManager);
        awaitToast(R.string.app_error_empty_text);
        controller.startSpeechTranslate(false, "", "zh", "en", fragmentManager);
        awaitToast(R.string.app_error_speak);
        // Across the two empty-text calls, exactly one onError is recorded, and no progress or
        // result events appear.
        assertEquals("[error]", events.toString());

        // With the server stopped, every following cloud call fails to connect.
        cloud.stop();
        controller.detectLanguage("good morning", false);
        awaitToast(R.string.app_error_detect);
        controller.startSpeechTranslate(false, "good morning", "zh", "en", fragmentManager);
        awaitToast(R.string.base_net_error);
        // No network reply on a pair that works offline: the network dialog, not a toast.
        controller.startTranslate("good morning", "en", "zh", fragmentManager);
        // The dialog fragment is added asynchronously, so the test waits for the tag before
        // reading it.
        AppTestRule.await(() -> fragmentManager.findFragmentByTag("no_network") != null);
        AlertDialog dialog = (AlertDialog) ((MessageDialog) fragmentManager.findFragmentByTag("no_network")).getDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_check_network),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // One more error event is added by the three failing calls, giving two in total.
        assertEquals("[error, error]", events.toString());
    }
}

/*
 * The test class registers itself as the controller's result, text and progress listener and
 * records each callback as a short string in events; tests compare that list or wait on it with
 * AppTestRule.await. AppTestRule has already reset the singletons and started the backend. setUp
 * adds a ModelServer on its default port, a FragmentManager for the controller's dialogs and a
 * fresh TranslationController, and tearDown releases and stops them. Most tests cut the network
 * with setNetwork(-1) first, and ModelInstaller.prepareModels installs the bundled en-zh model.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.net.NetworkCapabilities;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.mine.OfflineActivity;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.model.download.MLLocalModelManager;
import com.huawei.hms.mlsdk.translate.local.MLLocalTranslateSetting;
import com.huawei.hms.mlsdk.translate.local.MLLocalTranslator;
import com.huawei.hms.mlsdk.tts.MLTtsLocalModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import models.ModelServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowToast;

/**
 * On-device detection, translation and read-aloud through TranslationController without a
 * network, and the offline packages screen against the model service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ShareTest.App.class)
public class OfflineTest implements TranslationController.TranslateResultListener,
        TranslationController.TextListener, TranslationController.ProgressListener {
    @Rule
    public AppTestRule rule = new AppTestRule();

    /**
     * Synchronized so that callbacks arriving off the test thread can append while await polls the
     * list.
     */
    public final List<String> events = Collections.synchronizedList(new ArrayList<>());
    public Application app;
    public ModelServer models;
    public FragmentManager fragmentManager;
    public TranslationController controller;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ErrorMapper.init(app);
        models = ModelServer.start(ModelServer.DEFAULT_PORT);
        fragmentManager = Robolectric.setupActivity(FragmentActivity.class).getSupportFragmentManager();
        controller = new TranslationController();
        controller.setTranslateResultListener(this);
        controller.setTextListener(this);
        controller.setProgressListener(this);
    }

    @After
    public void tearDown() {
        controller.release();
        models.stop();
    }

    @Override
    public void onTranslateResult(String result, boolean isOffline) {
        // Trimmed so the expected strings need no surrounding whitespace.
        events.add("result " + result.trim());
    }

    @Override
    public void onLanguageDetected(String lang, boolean autoTranslate) {
        events.add("lang " + lang);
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

    /**
     * Waits for the "no_network" dialog, reads its message, then dismisses it and waits until the
     * fragment is gone. This way a second call sees a new dialog and not the old one.
     */
    public String dialogMessage() throws InterruptedException {
        AppTestRule.await(() -> fragmentManager.findFragmentByTag("no_network") != null);
        MessageDialog dialog = (MessageDialog) fragmentManager.findFragmentByTag("no_network");
        String message = ((TextView) ((AlertDialog) dialog.getDialog()).findViewById(android.R.id.message)).getText().toString();
        dialog.dismissAllowingStateLoss();
        AppTestRule.await(() -> fragmentManager.findFragmentByTag("no_network") == null);
        return message;
    }

    @Test
    public void detectsAndTranslatesOnTheDevice() throws Exception {
        // -1 removes every capability, the internet one included.
        AppTestRule.setNetwork(-1);
        controller.detectLanguage("Je voudrais réserver une table pour ce soir.", false);
        // Each detection is awaited before the next one starts, so each "lang" entry belongs to
        // the text just sent.
        AppTestRule.await(() -> events.contains("lang fr"));
        controller.detectLanguage("Ich möchte ein Zimmer für zwei Nächte.", false);
        AppTestRule.await(() -> events.contains("lang de"));
        controller.detectLanguage("明日は東京へ行きたいです。", false);
        AppTestRule.await(() -> events.contains("lang ja"));

        // The bundled en-zh model, as the minimal mode installs it: SentencePiece, the shortlist
        // and the Bolt table through BoltTranslator.
        ModelInstaller.prepareModels(app);
        controller.startTranslate("Good morning", "en", "zh", fragmentManager);
        AppTestRule.await(() -> events.contains("result 早上好"));
    }

    @Test
    public void translatesALongTextWhole() throws Exception {
        // 128 pieces, one more than the Bolt model takes in one run.
        AppTestRule.setNetwork(-1);
        ModelInstaller.prepareModels(app);
        // The expected text keeps one piece per input word, so any piece lost or repeated across
        // the split shows up as a mismatch.
        controller.startTranslate(String.join(" ", Collections.nCopies(128, "Good")), "en", "zh", fragmentManager);
        AppTestRule.await(() -> events.contains("result " + String.join(" ", Collections.nCopies(128, "好"))));
    }

    @Test
    public void pivotTranslationsReleaseTheirPendingCount() throws Exception {
        // The network is left on here; only the local translators are used.
        ModelInstaller.prepareModels(app);
        // en>zh-HK runs both hops; zh-HK>fr and fr>de stop at the missing French model.
        for (String pair : new String[] {"en zh-HK", "zh-HK fr", "fr de"}) {
            String[] codes = pair.split(" ");
            // One translator per pair. After its task completes, whether it succeeded or stopped,
            // the translator's pending count must be back to 0.
            MLLocalTranslator translator = MLLocalTranslator.getInstance(MLApplication.getInstance(),
                    new MLLocalTranslateSetting.Factory().setSourceLangCode(codes[0]).setTargetLangCode(codes[1]).create());
            Task<String> task = translator.asyncTranslate("早晨");
            AppTestRule.await(task::isComplete);
            // The pair is the assertion's message, so a failure names the pair.
            assertEquals(pair, 0, translator.pendingTasks.get());
        }
    }

    @Test
    public void aModelCopyCutShortIsDoneAgain() throws Exception {
        // An earlier start stopped copying the bundled en-zh model after its first file.
        File dir = new File(app.getNoBackupFilesDir(), "translate" + File.separator + "en_zh");
        // An empty first file and nothing else in the directory is what a cut-short copy leaves
        // behind.
        assertTrue(dir.mkdirs() && new File(dir, "translate-en_zh.bin").createNewFile());
        ModelInstaller.prepareModels(app);
        // Reinstalling writes all three files and fills the first one.
        assertEquals(3, dir.list().length);
        assertTrue(new File(dir, "translate-en_zh.bin").length() > 0);
    }

    @Test
    public void missingModelsLeadToTheDownloadOffers() throws Exception {
        AppTestRule.setNetwork(-1);
        controller.startTranslate("Bonjour", "fr", "en", fragmentManager);
        // With no network and no French model, text translation shows the network message.
        assertEquals(app.getString(R.string.app_check_network), dialogMessage());
        controller.startSpeechTranslate(false, "bonjour", "en", "fr", fragmentManager);
        // Speech translation shows the speak-model message instead.
        assertEquals(app.getString(R.string.app_check_speak_model), dialogMessage());
        // Neither attempt reached the listeners.
        assertTrue(events.isEmpty());
    }

    @Test
    public void readsAloudWithADownloadedVoice() throws Exception {
        // The voice is downloaded from the model server while the network is still on, and only
        // then cut.
        MLLocalModelManager.getInstance().downloadModel(new MLTtsLocalModel("fr-FR-st-bee-1"), null, null);
        AppTestRule.await(() -> MLLocalModelManager.getInstance()
                .getSyncRecentModelFile(new MLTtsLocalModel("fr-FR-st-bee-1")) != null);
        AppTestRule.setNetwork(-1);
        AtomicInteger audioBytes = new AtomicInteger();
        // Counts every byte written to any AudioTrack. "bonjour" has 7 characters, so 7 × 3200 =
        // 22400 bytes are expected.
        ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, audio, format) -> audioBytes.addAndGet(audio.length);
        ShadowAudioTrack.addAudioDataListener(listener);
        try {
            controller.startSpeechTranslate(false, "bonjour", "en", "fr", fragmentManager);
            AppTestRule.await(() -> events.contains("stop"));
            assertEquals("[start, stop]", events.toString());
            // 0.1 s of 16 kHz 16-bit PCM per character.
            assertEquals(7 * 3200, audioBytes.get());
        } finally {
            // ShadowAudioTrack's listeners are registered statically, so this one is removed even
            // when an assertion fails.
            ShadowAudioTrack.removeAudioDataListener(listener);
        }
    }

    /**
     * While registered on the default EventBus, it collects the code of every EventMessage posted.
     * The list is synchronized because posts may come from other threads.
     */
    public static class EventRecorder {
        public final List<Integer> codes = Collections.synchronizedList(new ArrayList<>());

        @Subscribe
        public void onEvent(EventMessage message) {
            codes.add(message.getCode());
        }
    }

    @Test
    public void offlinePackagesScreenDownloadsAndDeletes() throws Exception {
        AppTestRule.setNetwork(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        OfflineActivity activity = Robolectric.buildActivity(OfflineActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_offline);
        // The test uses rows 4 and 5, so it waits for all 19 items and for row 5 to be bound.
        AppTestRule.await(() -> activity.items.size() == 19 && list.findViewHolderForAdapterPosition(5) != null);
        assertEquals("French", activity.items.get(4).languageItem.getName());
        TextView french = list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_download);
        EventRecorder recorder = new EventRecorder();
        EventBus.getDefault().register(recorder);
        try {
            french.performClick();
            // Waits for code 157. The checks below then require 156 to come first and 157 last.
            AppTestRule.await(() -> recorder.codes.contains(157));
        } finally {
            // Unregistered in finally so the recorder does not stay on the shared default bus.
            EventBus.getDefault().unregister(recorder);
        }
        assertEquals(156, (int) recorder.codes.get(0));
        assertEquals(157, (int) recorder.codes.get(recorder.codes.size() - 1));
        // languageModels can still be null before any model is recorded, hence the null check.
        AppTestRule.await(() -> OfflineSettings.getInstance().languageModels != null
                && OfflineSettings.getInstance().languageModels.contains("fr"));
        // The same button now offers deletion, and a second click removes the model and turns the
        // button back into a download.
        assertEquals(app.getString(R.string.app_string_delete), french.getText().toString());
        assertNotNull(MLLocalModelManager.getInstance().getSyncRecentModelFile(ErrorMapper.model("fr", "tranlate")));

        french.performClick();
        AppTestRule.await(() -> !OfflineSettings.getInstance().languageModels.contains("fr"));
        assertEquals(app.getString(R.string.app_download), french.getText().toString());
        assertNull(MLLocalModelManager.getInstance().getSyncRecentModelFile(ErrorMapper.model("fr", "tranlate")));

        // A zip that arrives damaged fails its SHA-256 check and is not installed.
        models.damaged = true;
        // The next row's download hits the damaged zip and ends with the failure toast. The "es"
        // entry is then neither in the running downloads nor installed.
        list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tv_download).performClick();
        AppTestRule.await(() -> app.getString(R.string.app_download_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(DownloadAdapter.getDownloadingTasks().contains("es"));
        assertNull(MLLocalModelManager.getInstance().getSyncRecentModelFile(ErrorMapper.model("es", "tranlate")));
    }
}

/*
 * Wraps an HMS ML Kit TTS engine in offline mode. Each speak applies the voice settings, installs
 * a new callback adapter bound to the given listener and starts speech. The adapter turns engine
 * errors into ListItem errors and engine events 1 to 4 into start, resume, pause and stop. release
 * stops and shuts the engine down, while stop only halts speech.
 */
package unnamed;

import android.os.Bundle;
import android.util.Pair;

import com.huawei.hms.mlsdk.tts.MLTtsAudioFragment;
import com.huawei.hms.mlsdk.tts.MLTtsCallback;
import com.huawei.hms.mlsdk.tts.MLTtsConfig;
import com.huawei.hms.mlsdk.tts.MLTtsEngine;
import com.huawei.hms.mlsdk.tts.MLTtsError;
import com.huawei.hms.mlsdk.tts.MLTtsWarn;

public class OfflineTtsEngineWrapper implements LanguageRegistry {
    public static final String TAG = "DQ";
    /**
     * Created in the constructor; stop and speak check it for null first.
     */
    public MLTtsEngine engine = null;

    static class TtsCallbackAdapter implements MLTtsCallback {
        public TtsListener listener;

        public TtsCallbackAdapter(TtsListener ttsListener) {
            this.listener = ttsListener;
        }

        @Override
        public void onAudioAvailable(String taskId, MLTtsAudioFragment audioFragment, int offset, Pair<Integer, Integer> range, Bundle bundle) {
        }

        @Override
        public void onError(String taskId, MLTtsError error) {
            int errorId = error.getErrorId();
            String errorMsg = error.getErrorMsg();
            Logger2.error(OfflineTtsEngineWrapper.getTag(), "error code : " + errorId + ", " + errorMsg);
            // Forwards the engine's error id and message, wrapped in a ListItem, after logging
            // them.
            this.listener.onError(new ListItem(errorId, errorMsg));
        }

        @Override
        public void onEvent(String taskId, int eventId, Bundle bundle) {
            // Events 1, 2, 3 and 4 map to start, resume, pause and stop; any other id is ignored.
            if (eventId == 1) {
                this.listener.onStart();
            } else if (eventId == 2) {
                this.listener.onResume();
            } else if (eventId == 3) {
                this.listener.onPause();
            } else if (eventId != 4) {
            } else {
                this.listener.onStop();
            }
        }

        @Override
        public void onRangeStart(String taskId, int start, int end) {
        }

        @Override
        public void onWarn(String taskId, MLTtsWarn warn) {
        }
    }

    public OfflineTtsEngineWrapper() {
        MLTtsConfig mLTtsConfig = new MLTtsConfig();
        mLTtsConfig.setSynthesizeMode("offline");
        this.engine = new MLTtsEngine(mLTtsConfig);
        // Player volume is set once here; the synthesis volume is set separately in applyConfig.
        this.engine.setPlayerVolume(20);
    }

    public static String getTag() {
        return TAG;
    }

    public final void applyConfig(VoiceConfig voiceConfig) {
        // The language is looked up in LANGUAGES by the config's language key; the mode stays
        // offline and the volume 1.0f on every call.
        this.engine.updateConfig(new MLTtsConfig().setLanguage(LanguageRegistry.LANGUAGES.get(voiceConfig.getLanguage())).setPerson(voiceConfig.getVoiceName()).setSpeed(voiceConfig.getSpeed()).setVolume(1.0f).setSynthesizeMode("offline"));
    }

    public void release() {
        MLTtsEngine mLTtsEngine = this.engine;
        if (mLTtsEngine == null) {
            return;
        }
        // Speech is stopped before shutdown.
        mLTtsEngine.stop();
        this.engine.shutdown();
    }

    public void stop() {
        MLTtsEngine mLTtsEngine = this.engine;
        if (mLTtsEngine == null) {
            return;
        }
        mLTtsEngine.stop();
    }

    public void speak(VoiceConfig voiceConfig, String text, TtsListener ttsListener) {
        if (ttsListener == null) {
            // With no listener there is nowhere to report an error, so it is only logged.
            Logger2.error(getTag(), "Listener is null.");
            return;
        }
        if (text != null && voiceConfig != null) {
            applyConfig(voiceConfig);
            MLTtsEngine mLTtsEngine = this.engine;
            if (mLTtsEngine != null) {
                // A new adapter on each call sends events only to the latest listener.
                mLTtsEngine.setTtsCallback(new TtsCallbackAdapter(ttsListener));
                this.engine.speak(text, 1);
            }
        } else {
            // A null text or config is reported to the listener as error 5.
            ttsListener.onError(new ListItem(5, "Invalid parameter."));
        }
    }
}

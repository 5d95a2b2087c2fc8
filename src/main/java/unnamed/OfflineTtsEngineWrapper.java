package unnamed;

import android.os.Bundle;
import android.util.Pair;

import com.huawei.hms.mlsdk.tts.MLTtsAudioFragment;
import com.huawei.hms.mlsdk.tts.MLTtsCallback;
import com.huawei.hms.mlsdk.tts.MLTtsConfig;
import com.huawei.hms.mlsdk.tts.MLTtsEngine;
import com.huawei.hms.mlsdk.tts.MLTtsError;
import com.huawei.hms.mlsdk.tts.MLTtsWarn;

/**
 * Wraps an offline TTS engine. Each speak call reconfigures the engine and installs a fresh
 * callback bound to that call's listener.
 */
public class OfflineTtsEngineWrapper implements LanguageRegistry {
    public static final String TAG = "DQ";
    public MLTtsEngine engine = null;

    static class TtsCallbackAdapter implements MLTtsCallback {
        public TtsListener listener;

        public TtsCallbackAdapter(TtsListener ttsListener) {
            this.listener = ttsListener;
        }

        @Override
        public void onAudioAvailable(String str, MLTtsAudioFragment mLTtsAudioFragment, int i, Pair<Integer, Integer> pair, Bundle bundle) {
        }

        @Override
        public void onError(String str, MLTtsError mLTtsError) {
            int errorId = mLTtsError.getErrorId();
            String errorMsg = mLTtsError.getErrorMsg();
            Logger2.error(OfflineTtsEngineWrapper.getTag(), "error code : " + errorId + ", " + errorMsg);
            // Engine errors are logged and forwarded with their id and message as a ListItem.
            this.listener.onError(new ListItem(errorId, errorMsg));
        }

        @Override
        public void onEvent(String str, int i, Bundle bundle) {
            // Only event codes 1 to 4 reach the listener; any other code is ignored.
            if (i == 1) {
                this.listener.onStart();
            } else if (i == 2) {
                this.listener.onResume();
            } else if (i == 3) {
                this.listener.onPause();
            } else if (i != 4) {
            } else {
                this.listener.onStop();
            }
        }

        @Override
        public void onRangeStart(String str, int i, int i2) {
        }

        @Override
        public void onWarn(String str, MLTtsWarn mLTtsWarn) {
        }
    }

    public OfflineTtsEngineWrapper() {
        MLTtsConfig mLTtsConfig = new MLTtsConfig();
        mLTtsConfig.setSynthesizeMode("offline");
        this.engine = new MLTtsEngine(mLTtsConfig);
        // Player volume is set once here, while applyConfig resets the synthesis volume to 1.0 on
        // every speak.
        this.engine.setPlayerVolume(20);
    }

    public static String getTag() {
        return TAG;
    }

    public final void applyConfig(VoiceConfig voiceConfig) {
        // The new config replaces the whole earlier one, so offline mode is set again. A language
        // missing from LANGUAGES maps to null.
        this.engine.updateConfig(new MLTtsConfig().setLanguage(LanguageRegistry.LANGUAGES.get(voiceConfig.getLanguage())).setPerson(voiceConfig.getVoiceName()).setSpeed(voiceConfig.getSpeed()).setVolume(1.0f).setSynthesizeMode("offline"));
    }

    public void release() {
        MLTtsEngine mLTtsEngine = this.engine;
        if (mLTtsEngine == null) {
            return;
        }
        // Playback is stopped before shutdown.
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

    public void speak(VoiceConfig voiceConfig, String str, TtsListener ttsListener) {
        // Without a listener there is nowhere to report, so the call is dropped after logging.
        if (ttsListener == null) {
            Logger2.error(getTag(), "Listener is null.");
            return;
        }
        if (str != null && voiceConfig != null) {
            applyConfig(voiceConfig);
            MLTtsEngine mLTtsEngine = this.engine;
            if (mLTtsEngine != null) {
                mLTtsEngine.setTtsCallback(new TtsCallbackAdapter(ttsListener));
                this.engine.speak(str, 1);
            }
        } else {
            // Null text or config is reported through the listener as error 5 instead of throwing.
            ttsListener.onError(new ListItem(5, "Invalid parameter."));
        }
    }
}

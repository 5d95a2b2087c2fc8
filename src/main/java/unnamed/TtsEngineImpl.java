/*
 * Text-to-speech wrapper over the HMS ML SDK MLTtsEngine. The constructor sets up an English voice
 * at normal speed and volume. Each speak call rebuilds the config from the given VoiceConfig,
 * installs a fresh callback adapter around the listener, and then speaks. stop halts playback,
 * while release also shuts the engine down.
 */
package unnamed;

import com.huawei.hms.mlsdk.tts.MLTtsConfig;
import com.huawei.hms.mlsdk.tts.MLTtsEngine;

public class TtsEngineImpl implements LanguageRegistry {
    public static final String TAG = "EQ";
    public MLTtsConfig config = null;
    public MLTtsEngine engine = null;

    public TtsEngineImpl() {
        this.config = new MLTtsConfig().setLanguage("en-US").setPerson("en-US-st-1").setSpeed(1.0f).setVolume(1.0f);
        this.engine = new MLTtsEngine(this.config);
        // Player volume 20 is set once here; applyParams does not change it.
        this.engine.setPlayerVolume(20);
        this.engine.updateConfig(this.config);
    }

    public void release() {
        MLTtsEngine engine = this.engine;
        if (engine != null) {
            engine.stop();
            this.engine.shutdown();
        }
    }

    public final void applyParams(VoiceConfig voiceConfig) {
        // A null voiceConfig leaves the engine's current config in place.
        if (voiceConfig != null) {
            MLTtsConfig config = new MLTtsConfig().setLanguage(LanguageRegistry.LANGUAGES.get(voiceConfig.getLanguage())).setPerson(voiceConfig.getVoiceName()).setSpeed(voiceConfig.getSpeed())
                    .setVolume(1.0f);
            this.engine.updateConfig(config);
        }
    }

    public void speak(VoiceConfig voiceConfig, String text, TtsListener ttsListener) {
        // Without a listener there is nowhere to report errors, so this only logs and returns.
        if (ttsListener == null) {
            Logger2.error(TAG, "Listener is null.");
        } else if (text == null) {
            // A null text is reported to the listener with code 5.
            ttsListener.onError(new ListItem(5, "Invalid parameter."));
        } else if (this.engine != null) {
            applyParams(voiceConfig);
            // The callback is replaced on every call, so only the latest listener receives events.
            this.engine.setTtsCallback(new OfflineTtsEngineWrapper.TtsCallbackAdapter(ttsListener));
            this.engine.speak(text, 1);
        }
    }

    public void stop() {
        MLTtsEngine engine = this.engine;
        if (engine != null) {
            engine.stop();
        }
    }
}

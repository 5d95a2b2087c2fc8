package unnamed;

import android.os.Bundle;

import java.util.Map;

/**
 * Events of one speech translation: the recognised text ("source_text") with its translation
 * ("translated_text"), failures, and the microphone's voice data.
 */
public interface TranslationListener {
    void onStartListening();

    void onResult(Map<String, String> map);

    void onFailure(ListItem error);

    void onVoiceDataReceived(byte[] bytes, float volume, Bundle bundle);
}

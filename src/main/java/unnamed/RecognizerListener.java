/*
 * Adapts the HMS ML recognizer's callbacks to the translator. Start, voice data and errors go to
 * whatever listener the translator holds at that moment, and are skipped when there is none. A
 * result instead feeds the cloud translation step through the shared resultMap.
 */
package unnamed;

import android.os.Bundle;

import com.huawei.hms.mlsdk.asr.MLAsrListener;
import com.huawei.hms.mlsdk.asr.MLAsrRecognizer;
import com.huawei.translationlib.translate.asr.AsrTranslator;

import java.util.Map;

/**
 * Passes the recogniser's events to the translator's listener. A recognised sentence goes into
 * the session map as "source_text" and is sent for cloud translation.
 */
public class RecognizerListener implements MLAsrListener {
    public final AsrTranslator translator;

    /**
     * Shared with the translator and handed on to requestRemoteTranslation; each result overwrites
     * "source_text".
     */
    public final Map<String, String> resultMap;

    public RecognizerListener(AsrTranslator translator, Map<String, String> resultMap) {
        this.translator = translator;
        this.resultMap = resultMap;
    }

    @Override
    public void onStartListening() {
        // The listener is fetched on every event rather than stored, so one set or cleared later
        // is honoured.
        TranslationListener listener = AsrTranslator.getListener(translator);
        if (listener != null) {
            listener.onStartListening();
        }
    }

    @Override
    public void onVoiceDataReceived(byte[] data, float energy, Bundle bundle) {
        TranslationListener listener = AsrTranslator.getListener(translator);
        if (listener != null) {
            listener.onVoiceDataReceived(data, energy, bundle);
        }
    }

    @Override
    public void onResults(Bundle results) {
        // getString gives null when the bundle lacks the key; that null is stored and sent all the
        // same.
        String text = results.getString(MLAsrRecognizer.RESULTS_RECOGNIZED);
        resultMap.put("source_text", text);
        // The languages are read from the translator on each result, so a change between sentences
        // applies to the next one.
        AsrTranslator.requestRemoteTranslation(translator, AsrTranslator.getSourceLang(translator),
                AsrTranslator.getTargetLang(translator), text, resultMap);
    }

    @Override
    public void onError(int error, String errorMessage) {
        TranslationListener listener = AsrTranslator.getListener(translator);
        if (listener != null) {
            // The recognizer's code and message are wrapped in a ListItem, the error type
            // ResultCallback.onError also takes.
            listener.onFailure(new ListItem(error, errorMessage));
        }
    }
}

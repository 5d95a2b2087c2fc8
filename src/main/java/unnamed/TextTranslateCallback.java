/*
 * Serves as the detector's callback. The detected language becomes the source of a remote
 * translation of the held text into the translator's target language, and the shared result map is
 * passed along. A detection error goes to the translator's listener and is dropped when none is
 * set.
 */
package unnamed;

import com.huawei.translationlib.translate.asr.AsrTranslator;

import java.util.Map;

/**
 * Translates a text in the cloud from the language the detector found in it.
 */
public class TextTranslateCallback implements ResultCallback<String> {
    public final AsrTranslator translator;

    public final Map<String, String> resultMap;

    public final String text;

    public TextTranslateCallback(AsrTranslator translator, Map<String, String> resultMap, String text) {
        this.translator = translator;
        this.resultMap = resultMap;
        this.text = text;
    }

    @Override
    public void onSuccess(String language) {
        AsrTranslator.requestRemoteTranslation(translator, language, AsrTranslator.getTargetLang(translator),
                text, resultMap);
    }

    @Override
    public void onError(ListItem error) {
        TranslationListener listener = AsrTranslator.getListener(translator);
        if (listener != null) {
            listener.onFailure(error);
        }
    }
}

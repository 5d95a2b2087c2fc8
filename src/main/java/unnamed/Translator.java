package unnamed;

/**
 * A text translator: the cloud one (OnlineTranslator) or the on-device one (FrameHelper).
 */
public interface Translator {
    void translate(String sourceLangCode, String targetLangCode, String sourceText, ResultCallback<String> callback);
}

package unnamed;

/**
 * The on-device translator. The on-device engines are not joined yet, so translation fails with
 * code 2.
 */
public class FrameHelper implements Translator {
    @Override
    public void translate(String sourceLangCode, String targetLangCode, String sourceText, ResultCallback<String> callback) {
        callback.onError(new ListItem(2, "On-device translation is not available."));
    }

    public void release() {
    }
}

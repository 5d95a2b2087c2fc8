package unnamed;

/**
 * The on-device language detector. The on-device engines are not joined yet, so detection fails
 * with code 2.
 */
public class TranslationEngine {
    public void detect(String text, ResultCallback<String> callback) {
        callback.onError(new ListItem(2, "On-device language detection is not available."));
    }

    public void release() {
    }
}

package unnamed;

import java.util.Set;

/**
 * Answers from the on-device models found at start (OfflineSettings' sets) whether a language's
 * model is on the device: type "tranlate" for translation models, any other for voices.
 */
public class OfflineModelManager {
    private static final OfflineModelManager INSTANCE = new OfflineModelManager();

    public static OfflineModelManager getInstance() {
        return INSTANCE;
    }

    public boolean hasOfflineModels() {
        Set<String> models = OfflineSettings.getInstance().languageModels;
        return models != null && !models.isEmpty();
    }

    public boolean isModelDownloaded(String language, String type) {
        Set<String> models = "tranlate".equals(type) ? OfflineSettings.getInstance().languageModels
                : OfflineSettings.getInstance().speakerModels;
        return models != null && models.contains(language);
    }
}

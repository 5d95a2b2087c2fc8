package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The languages that can be read aloud, each with the locale its voices are named after.
 */
public interface LanguageRegistry {
    Map<String, String> LANGUAGES = new HashMap<String, String>() {
        {
            put("zh", "zh-Hans");
            put("en", "en-US");
            put("fr", "fr-FR");
            put("es", "es-ES");
            put("de", "de-DE");
            put("it", "it-IT");
        }
    };
}

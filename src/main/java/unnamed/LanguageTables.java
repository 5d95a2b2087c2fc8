package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The cloud voices of each language that can be read aloud, by the "female"/"male" setting:
 * GenderVoiceMap's for Chinese, VoiceNameMap's (a female voice only) for Italian, and
 * GenderVoiceMap's under the language's locale for the others.
 */
public class LanguageTables {
    public static final Map<String, String> chineseTable = new GenderVoiceMap();
    public static final Map<String, String> englishTable = localeVoices("en");
    public static final Map<String, String> frenchTable = localeVoices("fr");
    public static final Map<String, String> spanishTable = localeVoices("es");
    public static final Map<String, String> germanTable = localeVoices("de");
    public static final Map<String, String> italianTable = new VoiceNameMap();

    public static Map<String, String> localeVoices(String language) {
        Map<String, String> voices = new HashMap<>();
        for (Map.Entry<String, String> voice : chineseTable.entrySet()) {
            voices.put(voice.getKey(), voice.getValue().replace(LanguageRegistry.LANGUAGES.get("zh"),
                    LanguageRegistry.LANGUAGES.get(language)));
        }
        return voices;
    }
}

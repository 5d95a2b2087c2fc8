package com.huawei.hms.translate.model.chinese;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The language lists and tables the translation passes consult, by key; an unknown key gives
 * null.
 */
public class ConfigLoader {
    public static final Map<String, Object> CONFIG = new HashMap<>();

    static {
        // Languages not written in Latin script.
        CONFIG.put("no_latins_lang_list", Arrays.asList("zh", "ja", "ko", "ru", "ar", "th", "el", "hi", "sr"));
        // Languages written without spaces between words.
        CONFIG.put("no_space_lang_list", Arrays.asList("zh", "ja", "th"));
        // Languages whose long numbers are written differently from "1,683,500.52".
        CONFIG.put("long_num_fix_lang_list", Arrays.asList("de", "es", "it", "pt", "el", "ro", "fr", "ru", "cs", "hu"));
        // Of those, the ones that swap the separators: "1.683.500,52".
        CONFIG.put("opposite_num_lang_list", Arrays.asList("de", "es", "it", "pt", "el", "ro"));
        // And the ones that group with spaces: "1 683 500,52".
        CONFIG.put("space_num_lang_list", Arrays.asList("fr", "ru", "cs", "hu"));
        // Target languages whose sentences are split like English ones.
        CONFIG.put("same_senttoken_language", Arrays.asList("fr", "es", "de", "it", "pt", "ru", "el", "ro", "cs",
                "hu", "sr", "hi"));
        // Target languages that take Chinese punctuation.
        CONFIG.put("zh_punctuation_lang_list", Arrays.asList("zh", "ja"));
        Map<String, String> serbian = new HashMap<>();
        String[][] letters = {{"а", "a"}, {"б", "b"}, {"в", "v"}, {"г", "g"}, {"д", "d"}, {"ђ", "đ"}, {"е", "e"},
            {"ж", "ž"}, {"з", "z"}, {"и", "i"}, {"ј", "j"}, {"к", "k"}, {"л", "l"}, {"љ", "lj"}, {"м", "m"},
            {"н", "n"}, {"њ", "nj"}, {"о", "o"}, {"п", "p"}, {"р", "r"}, {"с", "s"}, {"т", "t"}, {"ћ", "ć"},
            {"у", "u"}, {"ф", "f"}, {"х", "h"}, {"ц", "c"}, {"ч", "č"}, {"џ", "dž"}, {"ш", "š"}};
        for (String[] letter : letters) {
            serbian.put(letter[0], letter[1]);
            serbian.put(letter[0].toUpperCase(), letter[1].substring(0, 1).toUpperCase() + letter[1].substring(1));
        }
        CONFIG.put("SR_CYR_TO_LAT_DICT", serbian);
    }

    public static Object getConfig(String key) {
        return CONFIG.get(key);
    }
}

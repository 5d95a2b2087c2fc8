/*
 * A HashMap from two-letter language codes to per-language string tables. An instance initializer
 * fills it with six entries from LanguageTables each time one is constructed.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class LanguageMap extends HashMap<String, Map<String, String>> {
  {
    put("zh", LanguageTables.chineseTable);
    put("en", LanguageTables.englishTable);
    put("fr", LanguageTables.frenchTable);
    put("es", LanguageTables.spanishTable);
    put("de", LanguageTables.germanTable);
    put("it", LanguageTables.italianTable);
  }
}

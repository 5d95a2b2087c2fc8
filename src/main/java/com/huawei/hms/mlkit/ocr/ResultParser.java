/*
 * Static helpers that turn delimited strings into numbers and Quads and merge per-item language
 * results. Parsing is lenient: null, empty or malformed text gives an empty array, 0 or 0.0
 * instead of an exception, so parseQuads does not fail on bad numbers.
 */
package com.huawei.hms.mlkit.ocr;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * parse result
 *
 */
public class ResultParser extends BaseParser {
    /**
     * Keeps, for each language key, the entry with the highest confidence across all items; on a
     * tie the first one seen stays, since only a strictly higher confidence replaces it. Output
     * order follows HashMap iteration, not input order.
     */
    public static LanguageResult mergeResults(BaseItem[] items) {
        Map languageMap = new HashMap();

        int index = 0;

        RecognizedLanguage language;
        RecognizedLanguage existingEntry;
        for (BaseItem baseItem : items) {
            RecognizedLanguage[] languages = baseItem.result.languages == null ? null : baseItem.result.languages.clone();
            int langLength = languages.length;

            for (int k = 0; k < langLength; ++k) {
                language = languages[k];
                existingEntry = (RecognizedLanguage) languageMap.get(language.language);
                if (existingEntry == null || existingEntry.confidence < language.confidence) {
                    languageMap.put(language.language, language);
                }
            }
        }

        // Sized to the number of distinct languages, which the iterator below fills exactly.
        RecognizedLanguage[] bestLanguages = new RecognizedLanguage[languageMap.size()];
        // loop trong hashmap va return gia tri cua hashmap
        Iterator languageMapIterator = languageMap.entrySet().iterator();
        while (languageMapIterator.hasNext()) {
            Map.Entry e = (Map.Entry) languageMapIterator.next();
            bestLanguages[index++] = (RecognizedLanguage) e.getValue();
        }

        return toResult(bestLanguages);
    }

    public static LanguageResult toResult(RecognizedLanguage[] recognizedLanguages) {
        LanguageResult result = new LanguageResult();
        // Cloning keeps later writes to the caller's array slots out of the result.
        result.languages = recognizedLanguages == null ? null : recognizedLanguages.clone();
        return result;
    }

    public static Quad parseQuads(String s) {
        Quad quad = new Quad();
        String[] tokens = splitOrEmpty(s, ";");
        // Only an even, non-zero token count is parsed, otherwise the Quad keeps null vertices;
        // "1;2;3;4" gives vertices (1,2) and (3,4), while "1;2;3" gives none.
        if (tokens.length > 0 && tokens.length % 2 == 0) {
            Vertex[] vertices = new Vertex[tokens.length / 2];
            int j = 0;

            for (int k = 0; k < tokens.length; k += 2) {
                Vertex vertex = new Vertex();
                vertex.x = ResultParser.parseInt(tokens[k]);
                vertex.y = ResultParser.parseInt(tokens[k + 1]);
                vertices[j++] = vertex;
            }

            quad.vertices = vertices.clone();
        }

        return quad;
    }

    public static String[] splitText(String stringToSplit, String delimiter) {
        return splitOrEmpty(stringToSplit, delimiter);
    }

    public static double parseDouble(String stringToSplit) {
        if (stringToSplit != null) {
            try {
                return Double.parseDouble(stringToSplit);
            } catch (NumberFormatException ignored) {
            }
        }

        return 0.0D;
    }

    public static String[] splitOrEmpty(String stringToSplit, String delimiter) {
        // Limit -1 keeps trailing empty tokens, so "1;2;" yields three tokens and parseQuads
        // rejects it as odd.
        return stringToSplit != null && !stringToSplit.isEmpty() ? stringToSplit.split(delimiter, -1) : new String[0];
    }

    public static int parseInt(String stringToSplit) {
        if (stringToSplit != null) {
            try {
                return Integer.parseInt(stringToSplit);
            } catch (NumberFormatException ignored) {
            }
        }

        return 0;
    }
}

/*
 * Builds a fixed table of punctuation data once, when the class loads, and serves it through
 * lookup. Each value has one of three shapes: a list of marks, a map from one mark to another, or
 * a language-keyed or direction-keyed map of such maps. The two builder methods at the end return
 * a new HashMap on every call.
 */
package com.huawei.hms.translate.model.chinese;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PunctuationTables {

    /**
     * Callers must cast each value to the shape that was stored under its key.
     */
    public static final Map<String, Object> punctuationMap;

    static {
        // A LinkedHashMap keeps keys in insertion order, so iterating the table yields them in the
        // order the blocks below add them.
        Map<String, Object> map = new LinkedHashMap<String, Object>();

        /**
         * KEY: quote_double2single
         */
        {
            // Maps the straight and curly single quotes to the matching double quotes, for example
            // the left single quote U+2018 to the left double quote U+201C.
            Map<String, String> dictionary = new HashMap<String, String>();
            dictionary.put("'", "\"");
            dictionary.put("\u2018", "\u201c");
            dictionary.put("\u2019", "\u201d");
            map.put("quote_double2single", dictionary);
        }

        /**
         * KEY: quote_single2double
         */
        {
            // This is the inverse of the table above: double quotes map to the matching single
            // quotes.
            Map<String, String> dictionary = new HashMap<String, String>();
            dictionary.put("\"", "'");
            dictionary.put("\u201c", "\u2018");
            dictionary.put("\u201d", "\u2019");
            map.put("quote_single2double", dictionary);
        }

        /**
         * KEY: zh_punc
         */
        {
            // Holds the fullwidth comma, the ideographic full stop, and the fullwidth exclamation,
            // question, semicolon and colon, in the same order as the ASCII list below, so index i
            // names the same mark in both lists.
            List<String> chinese_pun = Arrays.asList(
                    "\uff0c",
                    "\u3002",
                    "\uff01",
                    "\uff1f",
                    "\uff1b",
                    "\uff1a"
            );
            map.put("zh_punc", chinese_pun);
        }


        /**
         * KEY: en_punc
         */
        {
            List<String> en_pun = Arrays.asList(
                    ",",
                    ".",
                    "!",
                    "?",
                    ";",
                    ":"
            );
            map.put("en_punc", en_pun);
        }

        /**
         * KEY: PUNCTUATION
         */
        {
            // Mixes the ASCII and fullwidth forms of the same marks with the straight quotes, the
            // Arabic semicolon and question mark, and the ellipsis.
            List<String> norm_pun = Arrays.asList(
                    ",",
                    "\uff0c",
                    "'",
                    ".",
                    "\u3002",
                    "!",
                    "\uff01",
                    "?",
                    "\uff1f",
                    ";",
                    "\uff1b",
                    ":",
                    "\uff1a",
                    "\"",
                    "\u061b",
                    "\u061f",
                    "\u2026"
            );
            map.put("PUNCTUATION", norm_pun);
        }

        /**
         * KEY: punc_dic1
         */
        {
            // Maps ASCII to fullwidth, for example "," to U+FF0C; punc_dic4 holds the reverse
            // pairs.
            Map<String, String> dictionary = new HashMap<String, String>();
            dictionary.put(",", "\uff0c");
            dictionary.put(".", "\u3002");
            dictionary.put("!", "\uff01");
            dictionary.put("?", "\uff1f");
            dictionary.put(";", "\uff1b");
            dictionary.put(":", "\uff1a");
            map.put("punc_dic1", dictionary);
        }

        /**
         * KEY: punc_dic2
         */
        {
            // Maps each of the six ASCII marks to itself, so get returns the same mark, or null
            // for anything else; punc_dic3 has the same shape over the fullwidth marks.
            Map<String, String> dictionary = new HashMap<String, String>();
            dictionary.put(",", ",");
            dictionary.put(".", ".");
            dictionary.put("!", "!");
            dictionary.put("?", "?");
            dictionary.put(";", ";");
            dictionary.put(":", ":");
            map.put("punc_dic2", dictionary);
        }

        /**
         * KEY: punc_dic3
         */
        {
            Map<String, String> dictionary = new HashMap<String, String>();
            dictionary.put("\uff0c", "\uff0c");
            dictionary.put("\u3002", "\u3002");
            dictionary.put("\uff01", "\uff01");
            dictionary.put("\uff1f", "\uff1f");
            dictionary.put("\uff1b", "\uff1b");
            dictionary.put("\uff1a", "\uff1a");
            map.put("punc_dic3", dictionary);
        }

        /**
         * KEY: punc_dic4
         */
        {
            Map<String, String> dictionary = new HashMap<String, String>();
            dictionary.put("\uff0c", ",");
            dictionary.put("\u3002", ".");
            dictionary.put("\uff01", "!");
            dictionary.put("\uff1f", "?");
            dictionary.put("\uff1b", ";");
            dictionary.put("\uff1a", ":");
            map.put("punc_dic4", dictionary);
        }

        /**
         * KEY: norm_pun
         * SubKEY: zh
         */
        {
            // Holds normalisation maps keyed by language code. Most codes get the map that turns
            // curly quotes and fullwidth marks into ASCII, while et and sk get the smaller map,
            // which has no curly-quote entries.
            Map<String, Map<String, String>> dictionary = new HashMap<String, Map<String, String>>();
            dictionary.put("zh", HalfToFullMap());
            dictionary.put("fi", HalfToFullMap());
            dictionary.put("sv", HalfToFullMap());
            dictionary.put("da", HalfToFullMap());
            dictionary.put("pl", HalfToFullMap());
            dictionary.put("ms", HalfToFullMap());
            dictionary.put("tr", HalfToFullMap());
            dictionary.put("pt", HalfToFullMap());
            dictionary.put("en", HalfToFullMap());
            dictionary.put("et", fullwidthToHalfMap());
            dictionary.put("sk", fullwidthToHalfMap());
            {
                // Korean starts from the same map and adds a mapping from the en dash U+2013 to
                // the ASCII hyphen. Because the builder returns a new instance, this change does
                // not reach the other languages' maps.
                HashMap<String, String> smartQuote2halfMap = HalfToFullMap();
                smartQuote2halfMap.put("\u2013", "-");
                dictionary.put("ko", smartQuote2halfMap);
            }
            map.put("norm_pun", dictionary);
        }

        /**
         * KEY: pun_trans
         * SubKEY: el2en
         */
        {
            Map<String, Map<String, String>> pun_trans = new HashMap<String, Map<String, String>>();
            {
                Map<String, String> trans_el = new HashMap<String, String>();
                // In el2en, a Greek ";" becomes "?" and the middle dot U+00B7 becomes ";"; en2el
                // below holds the exact reverse.
                trans_el.put(";", "?");
                trans_el.put("\u00b7", ";");
                pun_trans.put("el2en", trans_el);
            }

            /**
             * KEY: pun_trans
             * SubKEY: en2el
             */
            {
                Map<String, String> trans_en = new HashMap<String, String>();
                trans_en.put("?", ";");
                trans_en.put(";", "\u00b7");
                pun_trans.put("en2el", trans_en);
            }
            map.put("pun_trans", pun_trans);
        }

        // Only the outer map is wrapped; the inner maps and lists are the same objects, so a
        // change made through a lookup result is seen by every later caller.
        punctuationMap = Collections.unmodifiableMap(map);
    }

    /**
     * Returns the stored object for the key, or null when the key is absent; for example,
     * lookup("punc_dic1") yields a Map<String, String>.
     */
    public static Object lookup(String key) {
        return punctuationMap.get(key);
    }

    /**
     * fullwidthToHalfMap
     */
    public static HashMap<String, String> fullwidthToHalfMap() {
        // Converts the fullwidth comma, colon, exclamation and question marks and the brackets
        // U+3010 and U+3011 to ASCII; it has no entries for the full stop or the semicolon.
        HashMap<String, String> fullwidth2halfMap = new HashMap<String, String>();
        fullwidth2halfMap.put("\uff0c", ",");
        fullwidth2halfMap.put("\uff1a", ":");
        fullwidth2halfMap.put("\uff01", "!");
        fullwidth2halfMap.put("\uff1f", "?");
        fullwidth2halfMap.put("\u3010", "[");
        fullwidth2halfMap.put("\u3011", "]");
        return fullwidth2halfMap;
    }

    /**
     * smartQuote2halfMap
     */
    public static HashMap<String, String> HalfToFullMap() {
        // Extends fullwidthToHalfMap with the four curly quotes, each mapped to the straight ASCII
        // quote of the same kind.
        HashMap<String, String> smartQuote2halfMap = new HashMap<String, String>();
        smartQuote2halfMap.put("\u201c", "\"");
        smartQuote2halfMap.put("\u201d", "\"");
        smartQuote2halfMap.put("\u2018", "\'");
        smartQuote2halfMap.put("\u2019", "\'");
        smartQuote2halfMap.put("\uff0c", ",");
        smartQuote2halfMap.put("\uff1a", ":");
        smartQuote2halfMap.put("\uff01", "!");
        smartQuote2halfMap.put("\uff1f", "?");
        smartQuote2halfMap.put("\u3010", "[");
        smartQuote2halfMap.put("\u3011", "]");

        return smartQuote2halfMap;
    }
}

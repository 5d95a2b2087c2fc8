/*
 * Hands out shared Tokenizer instances, creating each on its first request and keeping it in a
 * static map keyed by tokenizer group, so repeated calls return the same object. The language list
 * is read from configuration once, when the class loads.
 */
package com.huawei.hms.translate.model.chinese;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TokenizerFactory {

    public static Map<String, Tokenizer> cache = new HashMap<String, Tokenizer>();
    public static List<String> tgtLangSet = (List<String>) ConfigLoader.getConfig("same_senttoken_language");

    public static Tokenizer getCachedTokenizer(String tgtLang) {
        String key = "zh";
        // "en" and the configured languages share DefaultTokenizer. Every other language uses
        // SentenceSplitter.SplitterHolder.instance.
        if (tgtLangSet.contains(tgtLang) || tgtLang.equals("en")) {
            key = "same_senttoken_language";
        }

        Tokenizer tokenizer = cache.get(key);

        if (tokenizer == null) {
            if (key.equals("same_senttoken_language")) {
                tokenizer = DefaultTokenizer.getInstance();
            } else {
                tokenizer = SentenceSplitter.SplitterHolder.instance;
            }
            cache.put(key, tokenizer);
        }

        // Returns whatever is stored under the key, including an instance placed in the public
        // cache by other code.
        return cache.get(key);
    }
}

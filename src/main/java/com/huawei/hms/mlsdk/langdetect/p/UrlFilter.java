package com.huawei.hms.mlsdk.langdetect.p;

/**
 * Blanks out web addresses, which tell nothing of the language.
 */
public class UrlFilter implements NormalizerChain.Filter {
    @Override
    public String filter(String text) {
        return text.replaceAll("(?i)(https?://|ftp://|www\\.)\\S+", " ");
    }
}

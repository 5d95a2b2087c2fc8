package com.huawei.hms.mlsdk.langdetect.p;

/**
 * Runs of white space become one space, and the ends are trimmed.
 */
public class TextReplacer implements NormalizerChain.Filter {
    @Override
    public String filter(String text) {
        return text.replaceAll("\\s+", " ").trim();
    }
}

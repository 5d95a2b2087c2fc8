package com.huawei.hms.mlsdk.langdetect.p;

/**
 * Blanks out symbols (currency, maths, emoji and the like).
 */
public class SymbolFilter implements NormalizerChain.Filter {
    @Override
    public String filter(String text) {
        return text.replaceAll("\\p{S}+", " ");
    }
}

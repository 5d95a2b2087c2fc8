/*
 * Replaces each e-mail-like token (non-space text, an at sign, more text, a dot, more text) with
 * one space.
 */
package com.huawei.hms.mlsdk.langdetect.p;

/**
 * Blanks out e-mail addresses.
 */
public class EmailFilter implements NormalizerChain.Filter {
    @Override
    public String filter(String text) {
        return text.replaceAll("\\S+@\\S+\\.\\S+", " ");
    }
}

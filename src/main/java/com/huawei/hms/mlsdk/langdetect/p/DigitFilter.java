/*
 * Replaces every run of decimal digits, in any script, with a single space, so "a1234b" becomes "a
 * b".
 */
package com.huawei.hms.mlsdk.langdetect.p;

/**
 * Blanks out digits.
 */
public class DigitFilter implements NormalizerChain.Filter {
    @Override
    public String filter(String text) {
        return text.replaceAll("\\p{Nd}+", " ");
    }
}

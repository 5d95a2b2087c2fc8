/*
 * Replaces each angle-bracketed run without inner brackets with one space, so "<b>hi</b>" gives "
 * hi ".
 */
package com.huawei.hms.mlsdk.langdetect.p;

/**
 * Blanks out markup tags.
 */
public class HtmlTagFilter implements NormalizerChain.Filter {
    @Override
    public String filter(String text) {
        return text.replaceAll("<[^<>]+>", " ");
    }
}

package com.huawei.hms.mlsdk.langdetect.p;

/**
 * Runs the text through a fixed chain of filters before detection.
 *
 */
public class TextNormalizer {
    /**
     * A new chain is built on each call. An empty result makes both detectors return "en" without
     * running the engine.
     */
    public static String normalize(String text) {
    NormalizerChain n = new NormalizerChain();
    n.add(new UrlFilter())
        .add(new EmailFilter())
        .add(new HtmlTagFilter())
        .add(new DigitFilter())
        .add(new SymbolFilter())
        .add(new TextReplacer());

    return n.normalize(text);
  }
}

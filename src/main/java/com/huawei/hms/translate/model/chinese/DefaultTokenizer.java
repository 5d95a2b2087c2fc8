/*
 * Splits a line of word pieces into trimmed sentences and lists the comma, semicolon and colon
 * pieces as special tokens.
 */
package com.huawei.hms.translate.model.chinese;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Splits a line of pieces into sentences after the Latin sentence-final marks.
 */
public class DefaultTokenizer implements Tokenizer {
    public static final DefaultTokenizer INSTANCE = new DefaultTokenizer();

    public static DefaultTokenizer getInstance() {
        return INSTANCE;
    }

    @Override
    public List<String> getSpecialTokens() {
        return Arrays.asList(",", ";", "▁,", "▁;", "▁:", ":");
    }

    @Override
    public List<String> segment(String line) {
        List<String> sentences = new ArrayList<>();
        // Splits at a space between "▁.", "▁?" or "▁!" and a following ▁ piece: "▁Hi ▁. ▁Ok" gives
        // "▁Hi ▁." and "▁Ok".
        for (String sentence : line.split("(?<=▁[.?!]) (?=▁)")) {
            sentences.add(sentence.trim());
        }
        return sentences;
    }
}

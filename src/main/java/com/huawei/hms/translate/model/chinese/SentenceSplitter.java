/*
 * Splits token text into sentence lines after marked end punctuation and moves long parenthesised
 * passages onto lines of their own. SplitterHolder keeps one shared instance.
 */
package com.huawei.hms.translate.model.chinese;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SentenceSplitter implements Tokenizer {
    /**
     * The argument is not used.
     */
    public SentenceSplitter(ConfigHolder2 configholder) {
    }

    @Override
    public List<String> getSpecialTokens() {
        return Arrays.asList(",", ";", "▁,", "▁;", "▁:", ":");
    }

    @Override
    public List<String> segment(String text) {
        List<String> sentences;
        // Each marked full-width or ASCII end mark that is followed by a space and a marked token
        // gets a line break after it. For example, "▁Hi ▁。 ▁Ok" ends up as the lines "▁Hi ▁。" and
        // "▁Ok".
        text = text.replace("▁。 ▁", TextBuilder.of("▁。").append(System.lineSeparator()).append(" ▁").toString()).replace("▁？ ▁", TextBuilder.of("▁？").append(System.lineSeparator()).append(" ▁").toString()).replace("▁！ ▁", TextBuilder.of("▁！").append(System.lineSeparator()).append(" ▁").toString()).replace("▁! ▁", TextBuilder.of("▁!").append(System.lineSeparator()).append(" ▁").toString()).replace("▁: ▁", TextBuilder.of("▁:").append(System.lineSeparator()).append(" ▁").toString()).replace("▁; ▁", TextBuilder.of("▁;").append(System.lineSeparator()).append(" ▁").toString());
        // long parenthesised passages are moved onto their own line
        for (String match : TextUtils2.findAll("\\([^\\)]+\\)", text)) {
            // A group is moved only if it has at least 12 space-separated pieces and at least 10
            // words counted by the ▁ markers; line breaks inside it are removed first.
            text = text.replace(match, match.split(" ").length >= 12 && match.replace(" ", "").replace("▁", " ").trim().split(" ").length >= 10 ? System.lineSeparator() + match.replace(System.lineSeparator(), "") + System.lineSeparator() : match);
        }
        sentences = new ArrayList();
        for (String line : text.split(System.lineSeparator())) {
            sentences.add(line.trim());
        }
        return sentences;
    }


    static class SplitterHolder {
        public static SentenceSplitter instance = new SentenceSplitter(null);
    }
}

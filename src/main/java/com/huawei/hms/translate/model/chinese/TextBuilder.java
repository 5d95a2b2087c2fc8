package com.huawei.hms.translate.model.chinese;

import java.util.regex.Matcher;

/**
 * String building and the character tests that the text passes run on match positions.
 */
public class TextBuilder {
    public static StringBuilder of(Object start) {
        return new StringBuilder(String.valueOf(start));
    }

    public static String build(String first, String second) {
        return first + second;
    }

    /**
     * Whether the count characters before index are all white space.
     */
    public static boolean isSpaceBefore(int index, int count, String text) {
        return index - count >= 0 && text.substring(index - count, index).trim().isEmpty();
    }

    /**
     * Whether the count characters after the (inclusive) index are all white space.
     */
    public static boolean isSpaceAfter(int index, int count, String text) {
        return index + count < text.length() && text.substring(index + 1, index + 1 + count).trim().isEmpty();
    }

    /**
     * The index of the last character of the match, as text; the offset is the end's distance
     * past that character.
     */
    public static String endIndex(Matcher matcher, int offset) {
        return String.valueOf(matcher.end() - offset);
    }
}

/*
 * Holds Unicode general-category patterns for classifying characters, and reports whether a string
 * contains any letter or digit.
 */
package com.huawei.hms.translate.model.chinese;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LetterDigitChecker implements TextFilter {
    /**
     * whitespacePattern
     */
    public static final Pattern whitespacePattern = Pattern.compile("[\\p{Zs}]");
    /**
     * controlPattern
     */
    public static final Pattern controlPattern = Pattern.compile("[\\p{Cc}\\p{Cf}\\p{Co}\\p{Cc}\\p{Cn}]");
    /**
     * letterPattern
     */
    public static final Pattern letterPattern = Pattern.compile("[\\p{Ll}\\p{Lt}\\p{Lo}\\p{Lu}\\p{Lm}]");
    /**
     * digitPattern
     */
    public static final Pattern digitPattern = Pattern.compile("[\\p{Nd}\\p{Nl}\\p{No}]");

    public final boolean hasLetterOrDigit(String string) {

        Matcher letterMatcher = letterPattern.matcher(string);
        Matcher digitMatcher = digitPattern.matcher(string);
        // Because of short-circuit evaluation, the digit search runs only when no letter is found:
        // "--1" gives true through its digit, while "?!" and an empty string give false.
        return letterMatcher.find() || digitMatcher.find();
    }

}

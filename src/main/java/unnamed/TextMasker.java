/*
 * Masks text by replacing every fifth qualifying character with an asterisk. A character qualifies
 * if, taken alone, it matches CHAR_PATTERN. Other characters are copied unchanged and do not
 * advance the count. Null or empty input is returned as given.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class TextMasker {
    public static final Pattern CHAR_PATTERN = Pattern.compile("[0-9]*[a-z|A-Z]*[一-龥]*");

    /**
     * 将文本中每第5个匹配CHAR_PATTERN的字符替换为*，其他字符保持不变
     *
     * @param text 需要屏蔽的文本
     * @return 屏蔽后的文本；只有一个字符时返回*
     */
    public static String maskText(String text) {
        int i;
        int next;
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        int length = text.length();
        // A single character is masked whatever it is, even one the pattern would not match.
        if (1 == length) {
            return String.valueOf('*');
        }
        char[] chars = new char[length];
        int counter = 1;
        for (i = 0; i < length; i++) {
            chars[i] = text.charAt(i);
            if (CHAR_PATTERN.matcher(String.valueOf(chars[i])).matches()) {
                // counter is the 1-based ordinal of this qualifying character. For example, in
                // "abcd-efg" the letters count 1 to 7 while '-' is skipped, so 'e' is fifth and
                // the result is "abcd-*fg".
                if (counter % 5 == 0) {
                    chars[i] = '*';
                }
                next = counter + 1;
            } else {
                next = counter;
            }
            counter = next;
        }
        return new String(chars);
    }
}

/*
 * Converts ASCII punctuation in mixed text to full-width Chinese forms wherever it follows Han
 * text or punctuation. normalizePunctuation is the entry point. It runs three map-driven passes
 * over the string, then rewrites qualifying round and square bracket pairs, then drops a space
 * after full-width punctuation. Whether a character counts as Han or punctuation is decided by
 * isCjkUnified, isCjkExtension and isPunctuation, which isHanOrPunct combines. The three maps are
 * public mutable statics filled once in the static block, so every caller shares their contents.
 */
package com.huawei.hms.translate.model.chinese;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChinesePunctuation {
    /**
     * Used by the first pass: each key is replaced by its value when the character before it is
     * Han or punctuation. trailingPunctMap holds the same pairs but is used with an extra
     * end-of-text rule.
     */
    public static final Map<String, String> leadingPunctMap = new HashMap<>();
    public static final Map<String, String> trailingPunctMap = new HashMap<>();
    public static final Map<String, String> sentencePunctMap = new HashMap<>();
    /**
     * split("") yields one entry per character. removeSpaceAfter drops a single space that follows
     * any of these.
     */
    public static final Set<String> fullWidthPunct = new HashSet<>(
            Arrays.asList("，。：？！；（【“".split("")));
    public static final Set<String> openBrackets = new HashSet<>(
            Arrays.asList("([".split("")));

    // 初始化映射关系
    static {
        leadingPunctMap.put(",", "，");
        leadingPunctMap.put(";", "；");
        leadingPunctMap.put(":", "：");

        trailingPunctMap.put(",", "，");
        trailingPunctMap.put(";", "；");
        trailingPunctMap.put(":", "：");

        sentencePunctMap.put(",", "，");
        sentencePunctMap.put(";", "；");
        sentencePunctMap.put(":", "：");
        // Both the fullwidth and the ASCII full stop map to the ideographic full stop.
        sentencePunctMap.put("．", "。");
        sentencePunctMap.put(".", "。");
        sentencePunctMap.put("!", "！");
        sentencePunctMap.put("?", "？");
    }

    /**
     * 检查字符是否为中文字符或标点符号。
     *
     * @param c 要检查的字符
     * @return 如果字符是中文字符或标点符号返回 true，否则返回 false
     */
    public static Boolean isHanOrPunct(char c) {
        // True for a character in either Han classifier or in isPunctuation. ASCII letters,
        // digits, spaces and brackets give false.
        return isCjkUnified(c) || isCjkExtension(c) || isPunctuation(c);
    }

    /**
     * 移除文本中的中文字符。
     *
     * @param text 输入的文本
     * @return 移除中文字符后的文本
     */
    public static String stripHan(String text) {
        // Keeps every character outside the two Han classifiers, so punctuation survives. Because
        // isCjkExtension also covers Bopomofo, radicals, strokes and some private-use ranges,
        // those characters are removed too. Example: "a中,b" becomes "a,b".
        StringBuffer processedText = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            if (!isCjkUnified(text.charAt(i)) && !isCjkExtension(text.charAt(i))) {
                processedText.append(text.charAt(i));
            }
        }
        return processedText.toString();
    }

    public static String replaceBracketPairs(String text, String leftBracket, String replaceLeftBracket,
                                              String rightBracket, String replaceRightBracket) {
        // Builds a pattern for a bracket pair with no closing bracket inside it. With "(" and ")"
        // it is \([^\)]*\), so "(a)(b)" yields "(a)" and "(b)" as separate matches.
        String regexCommaBracket = "\\" + leftBracket + "[^\\" + rightBracket + "]*\\" + rightBracket;
        List<String> matches = TextUtils2.findAll(regexCommaBracket, text);
        for ( String matche : matches) {
            // Positions are looked up again in the current text because earlier replacements may
            // have changed its length. indexOf finds the first occurrence, and a copy that was
            // already replaced no longer matches because it now has full-width brackets, so the
            // next identical pair is found instead.
            int startIndex = text.indexOf(matche);
            int endIndex = startIndex + matche.length();
            String bracketPart = text.substring(startIndex, endIndex);
            char[] bracketCharArray = bracketPart.trim().toCharArray();
            // 判断是否需要替换
            boolean replace = false;

            // Replaces when the first character inside the brackets is Han or punctuation.
            // Otherwise the whole pair is scanned, brackets included, using the Han ranges and
            // punctuation.
            if (bracketCharArray.length > 0 && ChinesePunctuation.isHanOrPunct(bracketCharArray[1])) {
                replace = true;
            } else {
                // 判断括号内是否包含中文字符或标点符号
                if (bracketPart.length() != 0) {
                    boolean containsHanOrPunct = false;
                    for (int j = 0; j < bracketPart.length(); j++) {
                        char ch = bracketPart.charAt(j);
                        if (isCjkUnified(ch) || isCjkExtension(ch) || isPunctuation(ch)) {
                            containsHanOrPunct = true;
                            break;
                        }
                    }
                    replace = containsHanOrPunct;
                }
            }
            if (replace) {
                // The inner text is trimmed and the ASCII brackets are swapped for the given ones.
                // For example, "(  中文 )" fails the first-character test on the space, passes the
                // scan on 中, and becomes "（中文）".
                text = text.substring(0, startIndex) +
                        replaceLeftBracket + bracketPart.substring(1, bracketPart.length() - 1).trim() + replaceRightBracket +
                        text.substring(endIndex);
            }
        }
        return text;
    }

    /**
     * 移除字符后的空格。
     *
     * @param text 输入的文本
     * @param charSet 字符集合
     * @return 处理后的文本
     */
    public static String removeSpaceAfter(String text, Set<String> charSet) {
        // A character is dropped only when it is an ASCII space and the character before it in the
        // input is in charSet. The check reads the input, not the output, so in "，  a" only the
        // first of the two spaces goes, giving "， a".
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            if (!" ".equals("" + text.charAt(i)) || i <= 0 ||
                    !charSet.contains("" + text.charAt(i - 1))) {
                result.append(text.charAt(i));
            }
        }
        return result.toString();
    }

    /**
     * 检查一个字符是否在指定范围内。
     *
     * @param c 要检查的字符
     * @param start 范围的起始字符
     * @param end 范围的结束字符
     * @return 如果字符在范围内返回 true，否则返回 false
     */
    public static boolean isInRange(char c, char start, char end) {
        // Both bounds are inclusive.
        return start <= c && c <= end;
    }

    public static Boolean isCjkUnified(char c) {
        // Covers U+4E00 to U+9FA5. isCjkExtension continues from U+9FA6.
        return isInRange(c, '\u4e00', '\u9fa5');
    }

    /**
     * 对文本进行标点归一化处理，将中文字符后的半角标点替换为全角标点。
     *
     * @param text 输入的文本
     * @return 标点归一化后的文本
     */
    public static String normalizePunctuation(String text) {
        // Empty or whitespace-only text is returned unchanged, before any pass or bracket rewrite
        // runs.
        if (text.trim().length() == 0) {
            return text;
        }

        // 遍历每一个映射关系
        for (Map.Entry<String, String> entry : leadingPunctMap.entrySet()) {
            String src = entry.getKey();
            String dst = entry.getValue();
            
            int index = 0;
            // Each replacement swaps one character for one, so index stays valid and the search
            // resumes just past it. Runs chain: in "中,;" the ';' qualifies because ',' itself
            // counts as punctuation, giving "中，；".
            while ((index = text.indexOf(src, index)) != -1) {
                // 检查条件是否满足
                if (index > 0 && isHanOrPunct(text.charAt(index - 1))) {
                    // 替换字符
                    text = text.substring(0, index) + dst + text.substring(index + 1);
                }
                index++;
            }
        }

        // 遍历每一个映射关系
        for (Map.Entry<String, String> entry : trailingPunctMap.entrySet()) {
            String src = entry.getKey();
            String dst = entry.getValue();
            
            int index = 0;
            while ((index = text.indexOf(src, index)) != -1) {
                // 检查条件是否满足
                if (index == text.length() - 1 || 
                    (index > 0 && index < text.length() - 1 && isHanOrPunct(text.charAt(index - 1)))) {
                    // 替换字符
                    text = text.substring(0, index) + dst + text.substring(index + 1);
                }
                index++;
            }
        }

        // 遍历每一个映射关系
        for (Map.Entry<String, String> entry : sentencePunctMap.entrySet()) {
            String src = entry.getKey();
            String dst = entry.getValue();

            // 遍历文本中的每一个字符
            int index = 0;
            // Same rule as the first pass, extended to sentence-ending marks. "中文." becomes "中文。",
            // while "v1.2" is left alone because '1' is neither Han nor punctuation.
            while ((index = text.indexOf(src, index)) != -1) {
                // 检查当前字符是否满足替换的条件
                if (index > 0 && isHanOrPunct(text.charAt(index - 1))) {
                    // 替换字符
                    text = text.substring(0, index) + dst + text.substring(index + 1);
                }
                index++;
            }
        }

        text = replaceBracketPairs(text, "(", "（", ")", "）");
        text = replaceBracketPairs(text, "[", "【", "]", "】");
        // Runs last so that spaces after the converted marks and after the new opening brackets
        // are dropped. For example, "中， b" becomes "中，b".
        text = removeSpaceAfter(text, fullWidthPunct);

        return text;
    }

    public static Boolean isPunctuation(char c) {
        // Besides the ranges below, four characters count: '_', ASCII '?', ASCII ',' and the right
        // double quote. Because ASCII ',' and '?' are punctuation here, runs of them chain during
        // normalization.
        List<Character> appendCharList = Arrays.asList('_', '?', ',', '”');
        if (
                // Vertical Forms
                isInRange(c, '\uFE10', '\uFE1F')
                // Fullwidth ASCII variants
                || isInRange(c, '\uFF01', '\uFF02')
                || isInRange(c, '\uFF07', '\uFF09')
                || c == '\uFF0C'
                || isInRange(c, '\uFF1A', '\uFF1B')
                // Halfwidth CJK Punctuation
                || isInRange(c, '\uFF61', '\uFF64')
                // CJK Symbols and Punctuation 3000-303F
                || isInRange(c, '\u3000', '\u303F')
                // General Punctuation 2018-201F
                || isInRange(c, '\u2018', '\u201F')
                || appendCharList.contains(c)
        ) {
            return true;
        }
        return false;
    }

    public static Boolean isCjkExtension(char c) {
        // Everything matched here is treated as Han by stripHan and normalizePunctuation. That
        // includes Bopomofo, radicals, strokes, ideographic description characters, U+3007 and
        // three private-use sub-ranges.
        return isInRange(c, '\u9fa6', '\u9fcb') ||
                // - CJK Unified Ideographs extension A 3400-4DBF
                isInRange(c, '\u3400', '\u4db5') ||
                // - Kangxi Radicals 2F00-2FD5
                isInRange(c, '\u2f00', '\u2fd5') ||
                // - CJK Radicals Supplement 2E80-2EF3
                isInRange(c, '\u2e80', '\u2ef3') ||
                // - CJK Compatibility Ideographs F900-FAD9
                isInRange(c, '\uf900', '\ufad9') ||
                // - Private Use Area
                isInRange(c, '\ue815', '\ue86f') ||
                isInRange(c, '\ue400', '\ue5e8') ||
                isInRange(c, '\ue600', '\ue6cf') ||
                // - CJK strokes 31C0-31EF
                isInRange(c, '\u31c0', '\u31ef') ||
                // - Ideographic Description Characters 2FF0-2FFB
                isInRange(c, '\u2ff0', '\u2ffb') ||
                // - Bopomofo 3105-3120
                isInRange(c, '\u3105', '\u3120') ||
                // - Bopomofo Extended 31A0-31BA
                isInRange(c, '\u31a0', '\u31ba') ||
                c == '\u3007' // CJK Symbol ideographic 3007
                ;
    }

}

/*
 * Post-processes translated lines so they read like their sources, and supplies helpers that
 * rebuild the final text. restorePunctuation runs a fixed pipeline: language-pair cleanups, entity
 * and marker removal, end-punctuation alignment with the source, copying of quote characters, and
 * collapsing of long repeated runs found by findRepeatedSubstring. restorePlaceholders puts values
 * back into the #*@$ markers of each line. joinSegments and joinSegmentsWithSeparator regroup
 * token runs by counts, and interleaveLines merges translated lines back among the lines that
 * TextNormalizer.classifyNoMeanLines set aside. Both static tables are loaded from ConfigLoader
 * when the class is initialised.
 */
package com.huawei.hms.translate.model.chinese;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PunctuationRestorer {
    /**
     * Read per character for en2sr lines in restorePunctuation, with one-character strings as
     * keys.
     */
    public static Map<String, String> cyrillicToLatinMap = (Map) ConfigLoader.getConfig("SR_CYR_TO_LAT_DICT");
    public static String regexSpecialChars = "$()*+.[]?^{}|";
    /**
     * Whether the source and target languages are in this list picks the punctuation tables in
     * restorePunctuation.
     */
    public static List<String> zhPunctuationLangs = (List) ConfigLoader.getConfig("zh_punctuation_lang_list");

    /**
     * Looks for a unit of 1 to maxUnitLength characters, also capped at text length divided by
     * repeatCount, that occurs repeatCount times back to back, and returns that whole run.
     * Example: "abababababab", 5, 10 gives a cap of 2. No single character repeats next to itself,
     * so at length 2 the unit "ab" builds "ababababab", which the text contains, and that run is
     * returned.
     */
    public static String findRepeatedSubstring(String text, int repeatCount, int maxUnitLength) {
        String result;
        HashSet found = new HashSet();
        int maxLength = text.length() / repeatCount;
        if (maxLength > maxUnitLength) {
            maxLength = maxUnitLength;
        }
        for (int unitLength = 1; unitLength <= maxLength; unitLength++) {
            // Once a run is found, this condition stops every later pass, so the first unit found
            // wins and found never holds more than one entry.
            for (int start = 0; start < text.length() - maxLength && found.size() <= 0; start++) {
                if (text.charAt(start) == text.charAt(start + unitLength)) {
                    String unit = text.substring(start, start + unitLength);
                    StringBuilder repeated = new StringBuilder();
                    for (int count = 0; count < repeatCount; count++) {
                        repeated.append(unit);
                    }
                    if (text.contains(repeated)) {
                        found.add(repeated.toString());
                    }
                }
            }
        }
        if (found.size() > 0) {
            result = (String) found.iterator().next();
        } else {
            result = "";
        }
        // The regex also matches the empty string, so finding nothing gives "", and so does a run
        // made only of digits.
        return Pattern.compile("[0-9]*").matcher(result).matches() ? "" : result;
    }

    /**
     * Cuts the text before each "#*@$" and keeps, for each piece that starts with it, the marker
     * plus the one character after it. For example, "a #*@$1 b #*@$2" gives ["#*@$1", "#*@$2"], in
     * order and with duplicates kept.
     */
    public static List<String> extractPlaceholders(String text) {
        List<String> placeholders = new ArrayList<>();
        for (String part : text.replace("#*@$", System.lineSeparator() + "#*@$").split(System.lineSeparator())) {
            if (part.startsWith("#*@$")) {
                placeholders.add(part.substring(0, 5));
            }
        }
        return placeholders;
    }

    /**
     * Returns each non-overlapping match as a two-element list holding the matched text and its
     * start index as an Integer, in text order.
     */
    public static List<List> findAllMatches(String regex, String text) {
        List<List> matches = new ArrayList<>();
        Matcher matcher = Pattern.compile(regex).matcher(text);
        while (matcher.find()) {
            matches.add(Arrays.asList(matcher.group(), Integer.valueOf(matcher.start())));
        }
        return matches;
    }

    /**
     * Consumes the tokens in consecutive runs whose lengths come from counts and joins each run
     * with spaces, e.g. tokens [a, b, c] and counts [2, 1] give ["a b", "c"]. If the counts sum to
     * more than the number of tokens, subList throws; tokens past the sum are dropped.
     */
    public static List<String> joinSegments(List<String> tokens, List<Integer> counts) {
        List<String> segments = new ArrayList<>();
        int offset = 0;
        for (Integer count : counts) {
            segments.add(TextUtils2.joinList(" ", tokens.subList(offset, count.intValue() + offset)));
            offset += count.intValue();
        }
        return segments;
    }

    public static List<String> restorePunctuation(List<String> sources, List<String> translations, String sourceLang, String targetLang) {
        String langPair = sourceLang + "2" + targetLang;
        List<String> cleaned = new ArrayList<>(translations);
        // The en to zh and zh to en pairs return straight after their own per-line cleanup and
        // skip every later step of this method.
        if ("en".equals(sourceLang) && "zh".equals(targetLang)) {
            List<String> result = new ArrayList<>();
            for (String line : cleaned) {
                result.add(ChinesePunctuation.normalizePunctuation(line).trim());
            }
            return result;
        }
        if ("zh".equals(sourceLang) && "en".equals(targetLang)) {
            List<String> result = new ArrayList<>();
            for (String line : cleaned) {
                result.add(ChinesePunctuation.removeSpaceAfter(ChinesePunctuation.stripHan(line), ChinesePunctuation.openBrackets).replace("<unk>", " ").replaceAll(" +", " ").trim());
            }
            return result;
        }
        // For he2en, runs of CJK ideographs, hiragana or katakana, each with one optional trailing
        // "?", are removed from each line.
        if (langPair.equals("he2en")) {
            Pattern pattern = Pattern.compile("[\\u4e00-\\u9fff\\u3040-\\u309f\\u30a0-\\u30ff]+\\?{0,1}");
            for (int i = 0; i < cleaned.size(); i++) {
                String line = cleaned.get(i);
                Matcher matcher = pattern.matcher(line);
                while (matcher.find()) {
                    line = line.replace(matcher.group(), "");
                    cleaned.set(i, line);
                }
            }
        }
        // For en2sr, each character found in cyrillicToLatinMap is replaced by its mapped string,
        // and other characters are copied.
        if (langPair.equals("en2sr")) {
            List<String> transliterated = new ArrayList<>();
            for (String line : cleaned) {
                StringBuilder sb = new StringBuilder();
                for (char c : line.toCharArray()) {
                    if (cyrillicToLatinMap.containsKey("" + c)) {
                        sb.append(cyrillicToLatinMap.get("" + c));
                    } else {
                        sb.append(c);
                    }
                }
                transliterated.add(sb.toString());
            }
            cleaned = transliterated;
        }
        // These lines are rebuilt from the original translations; none of the earlier
        // pair-specific steps applies to these pairs, so nothing is lost.
        if (langPair.equals("en2ta") || langPair.equals("ta2en")) {
            cleaned = new ArrayList<>();
            for (String line : translations) {
                cleaned.add(line.replace("്", "").replace("\u200b200b", "").replace("\u200b\u200b", ""));
            }
        }
        // The same rebuild for en2km and km2en, with its own list of strings to delete.
        if (langPair.equals("en2km") || langPair.equals("km2en")) {
            cleaned = new ArrayList<>();
            for (String line : translations) {
                cleaned.add(line.replace("ិ", "").replace("😛", "").replace("\u200b\u200b", "").replace("✔", "").replace("已关闭评论", ""));
            }
        }
        // Each line is wrapped in spaces, run through a fixed chain of replacements and trimmed,
        // so the stored line has no leading, trailing or doubled spaces.
        for (int i = 0; i < cleaned.size(); i++) {
            // Tags are removed before "▁" turns into a space, because the tags start with "▁".
            // "&amp;" is decoded after the other entities, so "&amp;lt;" ends as "&lt;", not "<".
            // Repeated spaces are collapsed last.
            cleaned.set(i, (" " + cleaned.get(i) + " ").replace("▁CHUXING_CLASS_TAG", "").replace("▁GENERAL_CLASS_TAG", "").replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&").replace("&quot;", "\"").replace("&apos;", "'").replace("▁", " ").replaceAll("\\{2,\\}", " ").replaceAll("( \\!){2,}$", "!").replace(") .", ").").replace("<unk>", " ").replaceAll(" +", " ").trim());
        }
        // Each table falls back to an empty list or map when PunctuationTables has no entry of the
        // expected type, so the later contains and get calls never meet a null table.
        List<String> restored = new ArrayList<>();
        List enPunctuation = new ArrayList();
        if (PunctuationTables.lookup("en_punc") instanceof List) {
            enPunctuation = (List) PunctuationTables.lookup("en_punc");
        }
        List zhPunctuation = new ArrayList();
        if (PunctuationTables.lookup("zh_punc") instanceof List) {
            zhPunctuation = (List) PunctuationTables.lookup("zh_punc");
        }
        Map enToZhMap = new HashMap();
        if (PunctuationTables.lookup("punc_dic1") instanceof Map) {
            enToZhMap = (Map) PunctuationTables.lookup("punc_dic1");
        }
        Map enToEnMap = new HashMap();
        if (PunctuationTables.lookup("punc_dic2") instanceof Map) {
            enToEnMap = (Map) PunctuationTables.lookup("punc_dic2");
        }
        Map zhToZhMap = new HashMap();
        if (PunctuationTables.lookup("punc_dic3") instanceof Map) {
            zhToZhMap = (Map) PunctuationTables.lookup("punc_dic3");
        }
        Map zhToEnMap = new HashMap();
        if (PunctuationTables.lookup("punc_dic4") instanceof Map) {
            zhToEnMap = (Map) PunctuationTables.lookup("punc_dic4");
        }
        // Picks the source punctuation list, the target punctuation list and the mapping by
        // whether each language is in zhPunctuationLangs. Non-zh to zh uses en, zh and punc_dic1;
        // neither uses en, en and punc_dic2; both use zh, zh and punc_dic3; zh to non-zh uses zh,
        // en and punc_dic4.
        List tables;
        if (!zhPunctuationLangs.contains(sourceLang) && zhPunctuationLangs.contains(targetLang)) {
            tables = Arrays.asList(enPunctuation, zhPunctuation, enToZhMap);
        } else if (!zhPunctuationLangs.contains(sourceLang) && !zhPunctuationLangs.contains(targetLang)) {
            tables = Arrays.asList(enPunctuation, enPunctuation, enToEnMap);
        } else if (zhPunctuationLangs.contains(sourceLang) && zhPunctuationLangs.contains(targetLang)) {
            tables = Arrays.asList(zhPunctuation, zhPunctuation, zhToZhMap);
        } else {
            tables = Arrays.asList(zhPunctuation, enPunctuation, zhToEnMap);
        }
        List sourcePunctuation = new ArrayList();
        if (tables.get(0) instanceof List) {
            sourcePunctuation = (List) tables.get(0);
        }
        List targetPunctuation = new ArrayList();
        if (tables.get(1) instanceof List) {
            targetPunctuation = (List) tables.get(1);
        }
        Map punctuationMap = new HashMap();
        if (tables.get(2) instanceof Map) {
            punctuationMap = (Map) tables.get(2);
        }
        // Element 0 of each transposed pair is read as the source and element 1 as the
        // translation. When targetLang is empty, the pair adds nothing to restored.
        for (List pair : TextUtils2.transpose(sources, cleaned)) {
            String source = (String) pair.get(0);
            String translation = (String) pair.get(1);
            if (targetLang.isEmpty()) {
                continue;
            }
            // This branch reads the last two characters of the source and the last of the
            // translation. A character that is not there is read as an empty string.
            if (!source.endsWith("…") && !source.endsWith("...")) {
                // Because the source ends in no ellipsis, a trailing "……" and then a trailing
                // "..." are cut, so the rules below look at the character before them.
                if (translation.endsWith("……") || translation.endsWith("...")) {
                    translation = translation.replaceAll("……$", "").replaceAll("\\.\\.\\.$", "");
                }
                String sourceLast = source.isEmpty() ? "" : String.valueOf(source.charAt(source.length() - 1));
                String sourceSecondLast = source.length() < 2 ? "" : String.valueOf(source.charAt(source.length() - 2));
                String translationLast = translation.isEmpty() ? "" : String.valueOf(translation.charAt(translation.length() - 1));
                List punctuation = new ArrayList();
                if (PunctuationTables.lookup("PUNCTUATION") instanceof List) {
                    punctuation = (List) PunctuationTables.lookup("PUNCTUATION");
                }
                // First case: outside en2th and en2km, when the source ends in a source-side mark
                // and the translation ends in no PUNCTUATION character, the mapping's value for
                // the source's last character is appended. For example, source "Hi?" and
                // translation "Salut" gain the value mapped from "?".
                if (!Arrays.asList("en2th", "en2km").contains(langPair) && !punctuation.contains(translationLast) && sourcePunctuation.contains(sourceLast)) {
                    if (punctuationMap != null && !punctuationMap.isEmpty()) {
                        translation = translation + ((String) punctuationMap.get(sourceLast));
                    }
                } else if (!Arrays.asList("th2en", "km2en").contains(langPair) && !punctuation.contains(sourceLast) && targetPunctuation.contains(translationLast) && translation.length() > 1) {
                    // Second case: outside th2en and km2en, when the source ends in no PUNCTUATION
                    // character but a translation of two or more characters ends in a target-side
                    // mark, that mark is dropped. For example, "Salut." becomes "Salut" for source
                    // "Hi" if "." is in the target list.
                    translation = translation.substring(0, translation.length() - 1);
                } else if (punctuation.contains(sourceLast) && punctuation.contains(translationLast) && !sourceLast.equals(translationLast) && targetPunctuation.containsAll(sourcePunctuation)) {
                    // Third case: both end in different PUNCTUATION characters and the target list
                    // holds every source mark. A trailing ".." or "..." is first cut to ".", then
                    // the translation's last character is replaced by the source's. For example,
                    // with "!" and "." in the lists and no pun_trans entry, source "Wait!" and
                    // translation "Attends." give "Attends!".
                    String normalized = translation.replaceAll("\\.{2,3}$", ".");
                    Map punctuationTranslations = (Map) PunctuationTables.lookup("pun_trans");
                    if (punctuationTranslations.containsKey(targetLang)) {
                        Map targetTranslations = (Map) punctuationTranslations.get(targetLang);
                        if (targetTranslations.containsKey(sourceLast)) {
                            // pun_trans can give, per target language, the mark to use in place of
                            // the source's last character.
                            sourceLast = (String) targetTranslations.get(sourceLast);
                        }
                    }
                    // A space before the source's final mark is kept before the new mark, e.g.
                    // source "Wait !" gives "Attends !".
                    if (" ".equals(sourceSecondLast)) {
                        translation = normalized.substring(0, normalized.length() - 1) + " " + sourceLast;
                    } else {
                        translation = normalized.substring(0, normalized.length() - 1) + sourceLast;
                    }
                }
                // carry the source's quote characters over to the translation
                StringBuilder quoted = new StringBuilder(translation);
                // Quotes are paired by order of appearance, and only when source and translation
                // hold the same number of them. For example, a source quoting “hi” and a
                // translation quoting "salut" end with “salut”.
                List<List> sourceQuotes = findAllMatches("['\"‘’“”]", source);
                List<List> translationQuotes = findAllMatches("['\"‘’“”]", translation);
                if (sourceQuotes.size() == translationQuotes.size()) {
                    for (int i = 0; i < sourceQuotes.size(); i++) {
                        List sourceQuote = sourceQuotes.get(i);
                        List translationQuote = translationQuotes.get(i);
                        if (!sourceQuote.get(0).equals(translationQuote.get(0))) {
                            int position = Integer.parseInt(translationQuote.get(1).toString());
                            // Each replacement swaps one character for one, so the positions found
                            // before the loop stay valid.
                            quoted.replace(position, position + 1, String.valueOf(sourceQuote.get(0)));
                        }
                    }
                    translation = quoted.toString();
                }
                restored.add(translation);
                continue;
            }
            // When the source ends in an ellipsis, a trailing , . ! ? ; or : is swapped for "...".
            // An empty translation becomes just "...".
            if (!translation.endsWith("……") && !translation.endsWith("...")) {
                if (!translation.isEmpty() && Arrays.asList(",", ".", "!", "?", ";", ":").contains("" + translation.charAt(translation.length() - 1))) {
                    translation = translation.substring(0, translation.length() - 1);
                }
                restored.add(translation + "...");
            } else {
                restored.add(translation);
            }
        }
        // collapse runs of a unit repeated five or more times that the source does not contain
        for (int i = 0; i < restored.size(); i++) {
            String source = sources.get(i);
            String translation = restored.get(i);
            String remaining = String.copyValueOf(translation.toCharArray());
            List<String> cleanedChunks = new ArrayList<>();
            List<String> chunks = new ArrayList<>();
            try {
                while (true) {
                    // The translation is cut into pieces of at most 1000 characters, and each
                    // piece is cleaned on its own; a run that crosses a piece boundary is judged
                    // per piece.
                    String chunk = remaining.substring(0, Math.min(remaining.length(), 1000));
                    if (chunk.isEmpty()) {
                        break;
                    }
                    chunks.add(chunk);
                    remaining = remaining.substring(Math.min(remaining.length(), 1000));
                }
                for (String chunk : chunks) {
                    int attempts = 0;
                    while (true) {
                        // The result is a run of five copies of a unit up to 10 characters long,
                        // and the unit is its first fifth; an empty result stops the loop.
                        String repeated = findRepeatedSubstring(chunk, 5, 10);
                        String unit = repeated.substring(0, repeated.length() / 5);
                        String escapedUnit = String.copyValueOf(unit.toCharArray());
                        // The attempt cap matters when the source contains the run. The chunk is
                        // then left unchanged, the same run is found again, and only the cap ends
                        // the loop after 21 rounds.
                        if (unit.isEmpty() || attempts > 20) {
                            break;
                        }
                        if (!source.contains(repeated)) {
                            // Each character of regexSpecialChars found in the unit gets a
                            // backslash before it, so the unit matches literally in the pattern
                            // below.
                            for (char c : regexSpecialChars.toCharArray()) {
                                escapedUnit = escapedUnit.replace("" + c, MessageFormat.format("\\{0}", Character.valueOf(c)));
                            }
                            // The MessageFormat quotes yield the pattern (unit){5,}, so five or
                            // more back-to-back copies shrink to one. For example, "hahahahahaha"
                            // becomes "ha", and the next search then finds nothing and ends the
                            // loop.
                            chunk = chunk.replaceAll(MessageFormat.format("({0})'{'5,'}'", escapedUnit), unit);
                        }
                        attempts++;
                    }
                    cleanedChunks.add(chunk);
                }
                translation = TextUtils2.joinList("", cleanedChunks);
            } catch (RuntimeException e) {
                // keep the translation unchanged
            }
            restored.set(i, translation);
        }
        return restored;
    }

    /**
     * For each row of line, placeholder line and values, this fixes spacing around #*@$ markers
     * and fills the line's markers with the values queued for the same marker in the placeholder
     * line. Example: placeholder line "#*@$1 a #*@$1", values [x, y] and line "#*@$1 b #*@$1 c
     * #*@$1" give "x b y c y", because a queue keeps its last value for any further use.
     */
    public static List<String> restorePlaceholders(List lines, List placeholderLines, List values) {
        List<String> restored = new ArrayList<>();
        for (List row : (List<List>) TextUtils2.transpose(lines, placeholderLines, values)) {
            String line = String.valueOf(row.get(0));
            String placeholderLine = String.valueOf(row.get(1));
            List placeholderValues = new ArrayList();
            if (row.get(2) instanceof List) {
                placeholderValues = (List) row.get(2);
            }
            List<String> linePlaceholders = extractPlaceholders(line);
            List<String> otherPlaceholders = extractPlaceholders(placeholderLine);
            // Spaces inside brackets around a marker, and before a following , . ; ) or :, are
            // removed, e.g. "( #*@$1 ) and #*@$2 ," becomes "(#*@$1) and #*@$2,".
            String replace = line.replaceAll("\\( ?(#\\*@\\$\\d) ?\\)", "($1)").replaceAll("(#\\*@\\$\\d) ?(,|\\.|;|\\)|:)", "$1$2");
            otherPlaceholders.size();
            // Without values, the line is returned with only these spacing fixes.
            if (placeholderValues.size() > 0) {
                HashMap valuesByPlaceholder = new HashMap();
                // Values are taken from the front of the row's list, one per marker in the
                // placeholder line, and queued under that marker.
                for (String placeholder : otherPlaceholders) {
                    if (!valuesByPlaceholder.containsKey(placeholder)) {
                        valuesByPlaceholder.put(placeholder, new ArrayList());
                    }
                    String value = String.valueOf(placeholderValues.get(0));
                    placeholderValues.remove(0);
                    ((List) valuesByPlaceholder.get(placeholder)).add(value);
                }
                // The line's markers are filled in order, each replaceFirst handling the earliest
                // remaining occurrence; a marker with no queue is deleted.
                for (String placeholder : linePlaceholders) {
                    if (!valuesByPlaceholder.containsKey(placeholder)) {
                        replace = replace.replaceFirst(placeholder.replace("$", "\\$").replace("#", "\\#").replace(Matcher.quoteReplacement("*"), "\\*").replace("@", "\\@"), "");
                    } else {
                        List placeholderValueList = (List) valuesByPlaceholder.get(placeholder);
                        // The value's backslashes and dollar signs are escaped so replaceFirst
                        // inserts it literally. The queue's last value is never removed and fills
                        // any later copies.
                        replace = replace.replaceFirst(placeholder.replace("$", "\\$").replace("#", "\\#").replace(Matcher.quoteReplacement("*"), "\\*").replace("@", "\\@"), String.valueOf(placeholderValueList.get(0)).replace("\\", "\\\\").replace("$", "\\$").replace("#", "\\#").replace(Matcher.quoteReplacement("*"), "\\*").replace("@", "\\@"));
                        if (placeholderValueList.size() > 1) {
                            placeholderValueList.remove(0);
                        }
                    }
                }
            }
            restored.add(replace);
        }
        return restored;
    }

    /**
     * Works like joinSegments, but runs are joined with the line separator when multiline is true
     * and with a space otherwise.
     */
    public static List<String> joinSegmentsWithSeparator(List<String> tokens, List<Integer> counts, boolean multiline) {
        String separator;
        if (multiline) {
            separator = System.lineSeparator();
        } else {
            separator = " ";
        }
        List<String> segments = new ArrayList<>();
        int offset = 0;
        for (Integer count : counts) {
            segments.add(TextUtils2.joinList(separator, tokens.subList(offset, count.intValue() + offset)));
            offset += count.intValue();
        }
        return segments;
    }

    /**
     * Rebuilds the original line order from the flags of classifyNoMeanLines: a 0 takes the next
     * set-aside line and any other value the next translated line. For example, flags [1, 0, 1],
     * translated [A, B] and set-aside [x] give [A, x, B].
     */
    public static List<String> interleaveLines(List<String> translatedLines, List<String> noMeanLines, List<Integer> noMeanInfo) {
        List<String> merged = new ArrayList<>();
        int noMeanIndex = 0;
        int translatedIndex = 0;
        for (Integer flag : noMeanInfo) {
            if (flag.intValue() == 0) {
                merged.add(noMeanLines.get(noMeanIndex));
                noMeanIndex++;
            } else {
                merged.add(translatedLines.get(translatedIndex));
                translatedIndex++;
            }
        }
        return merged;
    }
}

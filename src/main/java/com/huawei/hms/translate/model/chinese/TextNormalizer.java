/*
 * Prepares source lines and converts between token text and id vectors. Lines are NFKC-normalised,
 * split, encoded into pieces through a LocalTranslateSession, prefixed and punctuation-normalised
 * per source language. Placeholders get names from MeasureUnits.spacedPlaceholders, and
 * toFeatureVectors and decodeIdsToText map between tokens and ids through a vocabulary map.
 * classifyNoMeanLines sets aside empty, one-character and placeholder-only lines and records flags
 * that PunctuationRestorer.interleaveLines uses to restore the order. cyrillicToLatinMap is loaded
 * from ConfigLoader when the class is initialised.
 */
package com.huawei.hms.translate.model.chinese;

import android.text.TextUtils;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.LocalTranslateSession;

public class TextNormalizer {
    public static Map<String, String> cyrillicToLatinMap = (Map) ConfigLoader.getConfig("SR_CYR_TO_LAT_DICT");

    /**
     * Compatibility forms (full-width letters and digits, ligatures) become their plain forms.
     */
    public static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFKC);
    }

    public static List<String> splitLines(String text) {
        // Wrapped in an ArrayList so callers can add or remove lines; split drops trailing empty
        // lines.
        return new ArrayList(Arrays.asList(text.split(System.lineSeparator())));
    }

    /**
     * Encodes each line into pieces with the session and joins the pieces with spaces.
     */
    public static List<String> detokenize(List<String> lines, LocalTranslateSession localTranslateSession) {
        List<String> joined = new ArrayList<>();
        int i = 0;
        while (i < lines.size()) {
            joined.add(TextUtils2.joinArray(" ", localTranslateSession.encodeAsPieces(lines.get(i))));
            i++;
        }
        return joined;
    }

    public static List<String> prependPrefix(List<String> lines, String prefix) {
        List<String> prefixed = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            prefixed.add(TextBuilder.of(prefix).append(lines.get(i)).toString());
        }
        return prefixed;
    }

    /**
     * For sr2en, lines are first transliterated. Then spaces before . , ? ! are removed and ". .
     * ." becomes "...", e.g. "Hi , there ." becomes "Hi, there.".
     */
    public static List<String> normalizePunctuation(List<String> lines, String sourceLang, String targetLang) {
        String langPair = sourceLang + "2" + targetLang;
        if (langPair.equals("sr2en")) {
            List<String> transliterated = new ArrayList<>();
            for (String line : lines) {
                String latin = "";
                for (char c : line.toCharArray()) {
                    if (cyrillicToLatinMap.containsKey("" + c)) {
                        latin = TextBuilder.of(latin).append(cyrillicToLatinMap.get("" + c)).toString();
                    } else {
                        latin = String.format("%s%s", latin, Character.valueOf(c));
                    }
                }
                transliterated.add(latin);
            }
            lines = transliterated;
        }
        List<String> copied = new ArrayList<>(lines);
        List<String> cleaned = new ArrayList<>();
        for (String line : copied) {
            String replace = line.replace(". . .", "...").replace(" .", ".").replace(" ,", ",").replace(" ?", "?").replace(" !", "!");
            // Only double and typographic quotes are counted; the plain apostrophe is not.
            Matcher matcher = Pattern.compile("[\"‘’“”]").matcher(replace);
            int quoteCount = 0;
            while (matcher.find()) {
                quoteCount++;
            }
            // a lone quote mark is dropped
            if (quoteCount == 1) {
                replace = replace.replaceAll("[\"‘’“”]", "");
            }
            cleaned.add(replace);
        }
        List<String> normalized = new ArrayList<>();
        Map normTable = new HashMap();
        if (PunctuationTables.lookup("norm_pun") instanceof Map) {
            normTable = (Map) PunctuationTables.lookup("norm_pun");
        }
        // A source language without a norm_pun entry gets only the cleanup above; otherwise each
        // character is replaced by its entry in that language's map.
        if (!normTable.containsKey(sourceLang)) {
            return cleaned;
        }
        Map replacements = new HashMap();
        if (normTable.get(sourceLang) instanceof Map) {
            replacements = (Map) normTable.get(sourceLang);
        }
        for (String line : cleaned) {
            StringBuffer stringBuffer = new StringBuffer();
            // split("") yields one string per char, so the map's keys are single characters.
            for (String character : line.split("")) {
                if (replacements.containsKey(character)) {
                    stringBuffer.append(replacements.get(character));
                } else {
                    stringBuffer.append(character);
                }
            }
            normalized.add(stringBuffer.toString());
        }
        return normalized;
    }

    /**
     * Each word that starts with ▁#*@$1 takes the next value of its row. Equal values get the same
     * name, and each new value takes the next name of a rotating copy of
     * MeasureUnits.spacedPlaceholders, e.g. values [5, 7, 5] give names n0, n1, n0 for three
     * markers. When the values run out, the marker is deleted, and whitespace runs are collapsed
     * at the end.
     */
    public static List<String> fillPlaceholders(List lines, List values) {
        List<String> filled = new ArrayList<>();
        for (List pair : (List<List>) TextUtils2.transpose(lines, values)) {
            String line = String.valueOf(pair.get(0));
            List lineValues = new ArrayList();
            if (pair.get(1) instanceof List) {
                lineValues = (List) pair.get(1);
            }
            List names = MeasureUnits.spacedPlaceholders;
            Map assigned = new HashMap();
            String[] words = line.split(" ");
            int valueIndex = 0;
            for (int i = 0; i < words.length; i++) {
                String word = words[i];
                if (word.startsWith("▁#*@$1")) {
                    if (valueIndex < lineValues.size()) {
                        String value = String.valueOf(lineValues.get(valueIndex));
                        valueIndex++;
                        String replacement;
                        if (assigned.containsKey(value)) {
                            replacement = String.valueOf(assigned.get(value));
                        } else {
                            // take the next name and move it to the end of the list
                            String first = (String) names.get(0);
                            // The rotation builds a new list, so MeasureUnits.spacedPlaceholders
                            // itself is not reordered.
                            List rotated = new ArrayList(names.subList(1, names.size()));
                            rotated.add(first);
                            List next = Arrays.asList(first, rotated);
                            replacement = String.valueOf(next.get(0));
                            if (next.get(1) instanceof List) {
                                names = (List) next.get(1);
                            }
                            assigned.put(value, replacement);
                        }
                        words[i] = word.replace("▁#*@$1", replacement);
                    } else {
                        words[i] = word.replace("▁#*@$1", "");
                    }
                }
            }
            filled.add(TextUtils2.joinArray(" ", words).replaceAll("\\s+", " ").trim());
        }
        return filled;
    }

    /**
     * Each row is read up to its first 0 id, and each id is looked up by its decimal string. For
     * example, [12, 7, 0, 9] joins the words for "12" and "7".
     */
    public static List decodeIdsToText(List idRows, Map vocabulary) {
        List lines = new ArrayList(idRows.size());
        for (int[] ids : (List<int[]>) idRows) {
            List words = new ArrayList(ids.length);
            for (int id : ids) {
                if (id == 0) {
                    break;
                }
                words.add(vocabulary.get(TextBuilder.of("").append(id).toString()));
            }
            lines.add(TextUtils2.joinList(" ", words));
        }
        return lines;
    }

    /**
     * Splits each line on single spaces and writes one id per token, plus endId in the last slot.
     * A token that is missing or maps to an empty id gets unknownId. For example, "a b" with a
     * mapped to "5", b missing, unknownId "1" and endId 2 gives [5, 1, 2]. An empty line gives one
     * empty token and then endId.
     */
    public static List<float[]> toFeatureVectors(List<String> lines, Map<String, String> vocabulary, String unknownId, int endId) {
        List<float[]> vectors = new ArrayList<>();
        for (String line : lines) {
            String[] split = line.split(" ");
            float[] vector = new float[split.length + 1];
            for (int i = 0; i < split.length; i++) {
                String id = vocabulary.get(split[i]);
                if (id == null && !vocabulary.containsKey(split[i])) {
                    id = unknownId;
                }
                if (TextUtils.isEmpty(id)) {
                    id = unknownId;
                }
                vector[i] = Integer.parseInt(id);
            }
            vector[split.length] = endId;
            vectors.add(vector);
        }
        return vectors;
    }

    /**
     * A line is set aside with flag 0 when its trimmed form is empty or one character long. It is
     * also set aside when it is a single space-free word of 30 or more characters or one found in
     * either MeasureUnits list, or when it reduces, after ▁ becomes a space, to one ASCII letter
     * such as "▁a". Other lines get flag 1. Lines are stored untrimmed, and the flags keep input
     * order.
     */
    public static Map<String, Object> classifyNoMeanLines(List<String> lines) {
        Map<String, Object> result = new HashMap<>();
        List<String> linesOut = new ArrayList<>();
        List<Integer> noMeanInfo = new ArrayList<>();
        List<String> noMeanLines = new ArrayList<>();
        for (String line : lines) {
            String trimmed = line.trim();
            boolean noMeaning;
            if (trimmed.length() != 0 && trimmed.length() != 1 && (trimmed.split(" ").length != 1 || trimmed.length() < 30 && !Collections.unmodifiableList(MeasureUnits.spacedPlaceholders).contains(trimmed) && !Collections.unmodifiableList(MeasureUnits.placeholders).contains(trimmed))) {
                if (trimmed.replace("▁", " ").trim().length() == 1) {
                    String single = trimmed.replace("▁", " ").trim();
                    noMeaning = Pattern.compile(".*[a-zA-Z]+.*").matcher(single).matches();
                } else {
                    noMeaning = false;
                }
            } else {
                noMeaning = true;
            }
            if (noMeaning) {
                noMeanInfo.add(0);
                noMeanLines.add(line);
            } else {
                noMeanInfo.add(1);
                linesOut.add(line);
            }
        }
        result.put("linesOut", linesOut);
        result.put("noMeanLines", noMeanLines);
        result.put("noMeanInfo", noMeanInfo);
        return result;
    }

    /**
     * All whitespace is removed before ▁ becomes a space, so only the markers turn into word gaps.
     * For example, "▁Hel lo ▁world" gives " Hello world" with its leading space kept.
     */
    public static List<String> removeSpaces(List<String> lines) {
        List<String> result = new ArrayList<>();
        for (String line : lines) {
            result.add(line.replaceAll("\\s+", "").replace("▁", " "));
        }
        return result;
    }
}

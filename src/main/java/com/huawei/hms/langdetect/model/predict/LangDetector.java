/*
 * Detects the language of a text by choosing one of three loaded models and turning its raw label
 * and probability pairs into Prediction objects. The constructor loads the CJK, non-CJK and
 * Indonesian/Malay models and reads the Hong Kong character list into hkCharacters. predict
 * tokenizes the text, counts CJK characters to choose a model, and sends non-CJK text whose top
 * label is ms or id to the Indonesian/Malay model. Each label is then trimmed to its last
 * underscore-separated part, and zh becomes zh-HK when any token is found in the Hong Kong
 * character list.
 */
package com.huawei.hms.langdetect.model.predict;

import com.huawei.hms.ml.common.utils.SmartLog;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LangDetector {
    public Model cjkModel;

    public Model noCjkModel;

    public Model idMsModel;

    public final Set<Character.UnicodeBlock> cjkUnicodeBlocks;

    /**
     * One-element array so the constructor can fill in the joined Hong Kong characters while the
     * field stays final; if the file is missing or unreadable, the initial element stays in place.
     */
    public final String[] hkCharacters = {""};

    /**
     * Loads the three models and the optional file of Hong Kong characters.
     *
     * @param cjkModelPath path of the model for CJK text
     * @param noCjkModelPath path of the model for non-CJK text
     * @param idMsModelPath path of the model separating Indonesian and Malay
     * @param hkWordFile path of the file listing Hong Kong characters
     */
    public LangDetector(String cjkModelPath, String noCjkModelPath, String idMsModelPath, String hkWordFile) {
        // The models load one after another, and the time each takes is logged under the TimePrint
        // tag.
        long cjkLoadStartTime = System.currentTimeMillis();
        cjkModel = new Model(cjkModelPath);
        long cjkLoadFinishTime = System.currentTimeMillis();
        SmartLog.i("TimePrint", "LangDetect load cjk spend: " + (cjkLoadFinishTime - cjkLoadStartTime) + " ms");
        long noCjkLoadStartTime = System.currentTimeMillis();
        noCjkModel = new Model(noCjkModelPath);
        long noCjkLoadFinishTime = System.currentTimeMillis();
        SmartLog.i("TimePrint", "LangDetect load no_cjk spend: " + (noCjkLoadFinishTime - noCjkLoadStartTime) + " ms");
        long idMsLoadStartTime = System.currentTimeMillis();
        idMsModel = new Model(idMsModelPath);
        long idMsLoadFinishTime = System.currentTimeMillis();
        SmartLog.i("TimePrint", "LangDetect load idMsModel spend: " + (idMsLoadFinishTime - idMsLoadStartTime) + " ms");
        // Besides ideographs, the set includes general punctuation, CJK symbols, half and full
        // width forms, kana and Hangul blocks, so characters from these blocks count toward the
        // CJK share in predict.
        cjkUnicodeBlocks = new HashSet<>();
        cjkUnicodeBlocks.add(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS);
        cjkUnicodeBlocks.add(Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS);
        cjkUnicodeBlocks.add(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A);
        cjkUnicodeBlocks.add(Character.UnicodeBlock.GENERAL_PUNCTUATION);
        cjkUnicodeBlocks.add(Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION);
        cjkUnicodeBlocks.add(Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS);
        cjkUnicodeBlocks.add(Character.UnicodeBlock.HIRAGANA);
        cjkUnicodeBlocks.add(Character.UnicodeBlock.KATAKANA);
        cjkUnicodeBlocks.add(Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO);
        cjkUnicodeBlocks.add(Character.UnicodeBlock.HANGUL_JAMO);
        cjkUnicodeBlocks.add(Character.UnicodeBlock.HANGUL_JAMO_EXTENDED_A);
        cjkUnicodeBlocks.add(Character.UnicodeBlock.HANGUL_JAMO_EXTENDED_B);
        cjkUnicodeBlocks.add(Character.UnicodeBlock.HANGUL_SYLLABLES);

        if (hkWordFile != null && !hkWordFile.equals("")) {
            FileInputStream fis;
            try {
                fis = new FileInputStream(hkWordFile);
                Scanner scanner = new Scanner(fis, StandardCharsets.UTF_8.name());
                StringBuilder stringBuilder = new StringBuilder();
                while (scanner.hasNextLine()) {
                    // Trimmed non-empty lines are joined with no separator, so a later contains
                    // check on a one-character token tests whether that character appears anywhere
                    // in the file.
                    String text = scanner.nextLine().trim();
                    if (!text.isEmpty()) {
                        stringBuilder.append(text);
                    }
                }
                hkCharacters[0] = stringBuilder.toString();
                fis.close();
            } catch (IOException e) {
                SmartLog.e("MLKitLangDetect", "copyAssetsToDst failed: " + e.getMessage());
            }
        } else {
            SmartLog.e("MLKitLangDetect", "resource {" + hkWordFile + "}: not found");
        }
    }

    /**
     * Get predicted language
     *
     * @param text text to classify
     * @param k number of predictions requested from the model
     * @return the predictions, empty on failure
     */
    public List<Prediction> predict(String text, int k) {
        List<String> rawWords = new ArrayList<>();
        Pattern pattern = Pattern.compile("[0-9]+|[a-zA-Z]+");
        Matcher matcher = pattern.matcher(text);
        int start = -1;
        int end = -1;
        int cjkCount = 0;
        int wordCount = 0;
        int i = 0;
        while (i < text.length()) {
            // Once i passes the end of the current match, the next letter or digit run is fetched;
            // when none is left, start and end are set to the text length so i never equals start
            // again.
            if (i >= end) {
                if (matcher.find()) {
                    start = matcher.start();
                    end = matcher.end();
                } else {
                    start = text.length();
                    end = text.length();
                }
            }
            if (i == start) {
                rawWords.add(text.substring(start, end));
                // Skips to the last character of the run, because the increment at the end of the
                // loop moves past it; the whole run counts as one word.
                i += (end - start - 1);
            } else {
                // spaces are kept as tokens but not counted as words
                if (text.charAt(i) == ' ') {
                    rawWords.add(text.substring(i, i + 1));
                    i += 1;
                    continue;
                }
                String character = text.substring(i, i + 1);
                rawWords.add(character);
                // Only the single UTF-16 char is checked, so each half of a surrogate pair is
                // looked up on its own.
                Character.UnicodeBlock blockType = Character.UnicodeBlock.of(character.charAt(0));
                if (cjkUnicodeBlocks.contains(blockType)) {
                    ++cjkCount;
                }
            }
            ++wordCount;
            i += 1;
        }
        SmartLog.d("MLKitLangDetect", "cjkCount = " + cjkCount + ", wordCount = " + wordCount);
        // Integer division applies: for "ab 12中" the tokens are ab, space, 12 and 中, giving
        // cjkCount 1 and wordCount 3, and 1 > 3/2 = 1 is false, so the text is treated as non-CJK.
        boolean isCjk = cjkCount > wordCount / 2;

        List<String> filteredRawWords = new ArrayList<>();

        // CJK text keeps whole letter and digit runs and space tokens as they are.
        if (isCjk) {
            for (String rawWord : rawWords) {
                filteredRawWords.add(rawWord);
            }
        } else {
            // Non-CJK text is split into single characters, and % marks both ends and each space;
            // the example above becomes %, a, b, %, 1, 2, 中, %.
            filteredRawWords.add("%");
            for (String rawWord : rawWords) {
                if (rawWord.equals(" ")) {
                    filteredRawWords.add("%");
                    continue;
                }
                for (int j = 0; j < rawWord.length(); ++j) {
                    filteredRawWords.add(String.valueOf(rawWord.charAt(j)));
                }
            }
            filteredRawWords.add("%");
        }
        String[] lines = new String[filteredRawWords.size()];
        int wordLocation = 0;
        for (String word : filteredRawWords) {
            lines[wordLocation] = word;
            ++wordLocation;
        }
        SmartLog.d("MLKitLangDetect", "predict: is cjk " + isCjk);
        List<Prediction> predictions = new ArrayList<>();
        try {
            SmartLog.i("MLKitLangDetect", "predict: " + Arrays.toString(lines));
            List<Pair2<Float, String>> rawPredictions;
            // Both models are given the same token array and k; the result is copied into a new
            // list so it can be replaced below.
            if (isCjk) {
                rawPredictions = new ArrayList<>(cjkModel.predict(lines, k));
            } else {
                rawPredictions = new ArrayList<>(noCjkModel.predict(lines, k));
                Float selectedProb = 0.0F;
                String selectedLabel = "null";
                // Starting from 0.0, this keeps an entry only if its probability exceeds the one
                // kept before by more than 0.001. If none does, the label stays "null".
                for (int j = 0; j < rawPredictions.size(); ++j) {
                    if (rawPredictions.get(j).first.floatValue() - selectedProb.floatValue() > 0.001F) {
                        selectedProb = rawPredictions.get(j).first;
                        selectedLabel = rawPredictions.get(j).second;
                    }
                }
                // The Indonesian/Malay model is run only when the label selected above from the
                // non-CJK model mentions ms or id, and its output replaces all of the non-CJK
                // model's predictions.
                if (selectedLabel.contains("label__ms") || selectedLabel.contains("label__id")) {
                    rawPredictions = new ArrayList<>(idMsModel.predict(lines, k));
                }
            }
            // An empty result is only logged, and the method then returns an empty list.
            if (rawPredictions.size() == 0) {
                SmartLog.e("MLKitLangDetect", "predictions is null!!!");
            }

            for (int j = 0; j < rawPredictions.size(); ++j) {
                String labelStr = rawPredictions.get(j).second;
                String[] splits = labelStr.split("_");
                // Keeps the text after the last underscore, so a label such as __label__zh becomes
                // zh.
                String label = splits.length != 0 ? splits[splits.length - 1] : "";
                Prediction prediction = new Prediction(rawPredictions.get(j).first, label);
                boolean isLabelZh = prediction.getLabel().equalsIgnoreCase("zh");
                if (isLabelZh) {
                    boolean isHkChar = false;
                    // Any token contained in the Hong Kong string is enough; in the CJK branch a
                    // multi-character letter or digit run matches only as a substring of that
                    // string.
                    for (String word : lines) {
                        if (hkCharacters[0].contains(word)) {
                            isHkChar = true;
                            break;
                        }
                    }
                    if (isHkChar) {
                        prediction.label = "zh-HK";
                    }
                }
                predictions.add(prediction);
            }
            SmartLog.i("MLKitLangDetect", "predict: " + predictions.toString());
        } catch (UnsupportedEncodingException e) {
            SmartLog.e("MLKitLangDetect", "predict failed:" + e.getMessage());
        } catch (Exception e) {
            SmartLog.e("MLKitLangDetect", "test predict failed:" + e.getMessage());
        }
        return predictions;
    }
}

/*
 * Translates text on the device and keeps selected spans out of the model. The model, vocabulary,
 * id matcher and Bolt engine are loaded from files named after the language. Each line is
 * normalized, and spans that must pass through unchanged are swapped for markers. These are URLs,
 * file paths, measure units, mixed tokens, long numbers, emails, CamelCase words and
 * regex-template matches. Lines are then split, encoded to ids, decoded by the model, and
 * reassembled with punctuation and protected spans restored. The instance fields are shared state:
 * translate calls loadModel on first use or when the language changes, and release frees the
 * native handles.
 */
package com.huawei.hms.translate.model.chinese;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.translate.IdMatcher;
import com.huawei.noah.bolttranslator.BoltModel;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.LocalTranslateSession;

/**
 * Holds one loaded model at a time; its fields are filled by loadModel and read by translate, so
 * instances are not meant to serve two languages at once.
 */
public class MachineTranslateCenter {

    /**
     * Loaded from the language's .txt file; translate uses it when building output lines and when
     * turning lines into feature vectors.
     */
    public Map<String, String> vocab;
    /**
     * Built by swapping the keys and values of vocab, used to turn model output ids back into
     * text; if vocab has duplicate values, whichever entry is iterated last wins.
     */
    public Map<String, String> reverseVocab;
    /**
     * Passed unchanged to TextNormalizer.toFeatureVectors for every request; nothing in this class
     * changes it from 0.
     */
    public int beamSize = 0;
    /**
     * Set to true only as the last step of a successful loadModel, so a load that fails partway
     * leaves it false and translate returns the input text untouched.
     */
    public boolean loaded = false;
    public String langPrefix = null;
    /**
     * Passed to TextNormalizer.toFeatureVectors together with vocab and beamSize.
     */
    public String modelVersion = "1";
    /**
     * Name of the currently loaded model, compared ignoring case against each request's language
     * to decide whether to reload.
     */
    public String language;
    /**
     * Native decoder created from the .bolt file; release calls its model's Destructor.
     */
    public BoltModelWrapper boltEngine;
    /**
     * Loaded from the .bin file; its modelHandle is non-zero once loaded and is what release
     * frees.
     */
    public IdMatcher idMatcher;
    /**
     * Read from the language's .model file and used by TextNormalizer.detokenize.
     */
    public LocalTranslateSession spmProcessor;

    public MachineTranslateCenter() {
    }

    /**
     * @param modelPath 模型目录
     * @param language 模型语言
     * @param text 原文本
     * @param srcLang 源语言
     * @param dstLang 目标语言
     * @return 译文
     */
    public String translate(String modelPath, String language, String text, String srcLang, String dstLang) {

        // Target tag used only when a load happens, e.g. dstLang "fr" gives "<fr>"; a later call
        // with the same language but another dstLang keeps the tag chosen at load time.
        String lang = "<" + dstLang + ">";
        if (!this.loaded) {
            this.loadModel(modelPath, language, lang);
        } else {
            // Same language ignoring case keeps the current model, so "ZH" after "zh" does not
            // reload; otherwise native resources are freed and loaded is cleared before reloading.
            if (!this.language.equalsIgnoreCase(language)) {
                release();
                this.loaded = false;
                this.loadModel(modelPath, language, lang);
            }
        }

        // loadModel catches IOException and leaves loaded false, so a missing or unreadable model
        // file results in the source text being returned as is.
        if (!this.loaded) {
            return text;
        }

        long startTotalTime = System.currentTimeMillis();
        // Normalization runs on the whole text before it is split into lines, and punctuation
        // normalization depends on both languages.
        text = TextNormalizer.normalize(text);

        // 文本预处理
        List<String> lines = TextNormalizer.normalizePunctuation(TextNormalizer.splitLines(text), srcLang, dstLang);

        // 文本干预处理
        InterventionProcessor interventionProcessor = new InterventionProcessor();

        // 要翻译的不含dnt的源文本
        List<String> cleanLines = new ArrayList<>();
        List<InterventionRule> interventions = new ArrayList<>();
        List<Intervention> dntRules = new ArrayList<>();

        List<String> tempInterventions;
        Map<String, List<List>> translateInterventions, sourceReplaceInterventions, doNotTranslateInterventions;
        // Three bucket keys are used: for srcLang "zh" and dstLang "en" these are "zh2all", one
        // built from "all2" and the target language, and the exact pair "zh2en".
        String minDntDict = srcLang + "2all";
        String minDntDict2 = TextBuilder.build("all2", dstLang);

        // Only the do-not-translate map is seeded with the exact pair key; the other two maps get
        // a pair key only when a rule creates it below.
        String doNotTranslateDict = srcLang + "2" + dstLang;
        translateInterventions = new HashMap<>();
        translateInterventions.put(minDntDict, new ArrayList<>());
        translateInterventions.put(minDntDict2, new ArrayList<>());

        sourceReplaceInterventions = new HashMap<>();
        sourceReplaceInterventions.put(minDntDict, new ArrayList<>());
        sourceReplaceInterventions.put(minDntDict2, new ArrayList<>());

        doNotTranslateInterventions = new HashMap<>();
        doNotTranslateInterventions.put(minDntDict, new ArrayList<>());
        doNotTranslateInterventions.put(minDntDict2, new ArrayList<>());
        doNotTranslateInterventions.put(doNotTranslateDict, new ArrayList<>());

        // 不干预翻译
        for (Intervention dntRule : dntRules) {
            // Each do-not-translate rule is normalized to the shared 4-element shape [source,
            // target, replacements, priority], with null replacements becoming an empty list and
            // null priority becoming 0.
            if (dntRule.getReplacements() == null) dntRule.replacements = new ArrayList<>();
            if (dntRule.getPriority() == null) dntRule.priority = 0;
            doNotTranslateInterventions.get(doNotTranslateDict)
                    .add(Arrays.asList(new Object[]{dntRule.source, dntRule.target, dntRule.getReplacements(), dntRule.getPriority()}));
        }

        for (InterventionRule it : interventions) {
            // Rules are used only when 6 or 7 fields are filled; a seventh field means the rule's
            // priority is used, otherwise priority stays 0.
            if (it.countFilledFields() == 6 || it.countFilledFields() == 7) {
                // Type "1" rules map the source text onto itself, so the span is kept verbatim.
                if ("1".equals(it.type)) {
                    it.target = it.getSource();
                }
                it.replacement = TextUtils2.isBlank(it.replacement) ? "" : it.replacement;
                // Alternatives are separated by "|||"; blank pieces are dropped, e.g. "a||| |||b"
                // becomes ["a", "b"].
                String[] etarray = it.replacement.trim().split("\\|\\|\\|");
                tempInterventions = Arrays.asList(etarray);
                List<String> ets = new ArrayList<>();
                ets.addAll(tempInterventions);

                Iterator<String> et = ets.iterator();
                for (; et.hasNext(); ) {
                    if (et.next().trim().length() <= 0) {
                        et.remove();
                    }
                }
                if (ets.size() == 0) {
                    ets = new ArrayList<>();
                }

                String from_lang = it.sourceLanguage;
                String to_lang = it.targetLanguage;
                // Bucket key from the rule's own languages; creating empty lists for it in all
                // three maps guarantees the get calls below never return null.
                String ruleDict = from_lang + "2" + to_lang;
                if (!translateInterventions.containsKey(ruleDict)) {
                    translateInterventions.put(ruleDict, new ArrayList<>());
                }
                if (!sourceReplaceInterventions.containsKey(ruleDict)) {
                    sourceReplaceInterventions.put(ruleDict, new ArrayList<>());
                }
                if (!doNotTranslateInterventions.containsKey(ruleDict)) {
                    doNotTranslateInterventions.put(ruleDict, new ArrayList<>());
                }

                List<String> langpairs = new ArrayList<>();
                langpairs.add(ruleDict);
                langpairs.add(doNotTranslateDict);

                // A rule entry has the same [source, target, alternatives, priority] shape as the
                // generated entries later, so List.equals comparisons work across both.
                int priority = 0;
                if (it.countFilledFields() == 7) {
                    priority = it.priority;
                }
                List<Object> intervention = Arrays.asList(it.getSource(),
                        it.target, ets, priority);

                String langpair;
                String from_lang_, to_lang_;
                langpair = langpairs.get(0);
                // Splitting at "2" recovers the request languages, e.g. "zh2en" gives "zh" and
                // "en".
                from_lang_ = langpairs.get(1).split("2")[0];
                to_lang_ = langpairs.get(1).split("2")[1];

                // 类型为1 或 4
                if ("1".equals(it.type) || "4".equals(it.type)) {
                    // Types "1" and "4" go to the do-not-translate bucket of the rule's pair. When
                    // the source language matches the request, the full entry is added. When only
                    // the target matches, a 3-element [target, target, alternatives] entry is
                    // added, so both branches can add when one side matches.
                    List<List> oneDoNotTranslateInterventions = doNotTranslateInterventions.get(langpair);
                    if (from_lang_.equals(it.sourceLanguage) && to_lang_.equals(it.targetLanguage)) {
                        oneDoNotTranslateInterventions.add(intervention);
                    } else {
                        if (from_lang_.equals(it.sourceLanguage)) {
                            oneDoNotTranslateInterventions.add(intervention);
                        }
                        if (to_lang_.equals(it.targetLanguage)) {
                            oneDoNotTranslateInterventions.add(Arrays.asList(new Object[]{it.target, it.target, ets}));
                        }
                    }
                }

                // 类型为2
                from_lang_ = doNotTranslateDict.split("2")[0];
                to_lang_ = doNotTranslateDict.split("2")[1];
                // Type "2" entries go to the translate bucket of the rule's pair; the condition
                // below holds exactly when the rule's source language equals srcLang.
                if ("2".equals(it.type)) {
                    List<List> oneTranslateInterventions = translateInterventions.get(ruleDict);
                    if ((from_lang_.equals(it.sourceLanguage) && to_lang_.equals(it.targetLanguage)) || from_lang_.equals(it.sourceLanguage)) {
                        oneTranslateInterventions.add(intervention);
                    }
                }

                // 类型为3
                from_lang_ = doNotTranslateDict.split("2")[0];
                to_lang_ = doNotTranslateDict.split("2")[1];
                if ("3".equals(it.type)) {
                    List<List> oneSourceReplaceInterventions = sourceReplaceInterventions.get(ruleDict);
                    // Type "3" entries go to the source-replace bucket; this condition holds
                    // exactly when the rule's target language equals dstLang.
                    if ((from_lang_.equals(it.sourceLanguage) && to_lang_.equals(it.targetLanguage)) || to_lang_.equals(it.targetLanguage)) {
                        oneSourceReplaceInterventions.add(intervention);
                    }
                }
            }
        }

        // All three maps are merged and reordered with the same request languages and "all" keys,
        // so the lookups below see the merged buckets.
        TextUtils2.mergeGroups(translateInterventions, srcLang, dstLang, minDntDict, minDntDict2);
        TextUtils2.mergeGroups(sourceReplaceInterventions, srcLang, dstLang, minDntDict, minDntDict2);
        TextUtils2.mergeGroups(doNotTranslateInterventions, srcLang, dstLang, minDntDict, minDntDict2);

        translateInterventions = TextUtils2.sortByKeyOrder(translateInterventions);
        sourceReplaceInterventions = TextUtils2.sortByKeyOrder(sourceReplaceInterventions);
        doNotTranslateInterventions = TextUtils2.sortByKeyOrder(doNotTranslateInterventions);

        List<List<String>> dntList = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("srcIntervences", translateInterventions);
        map.put("dstIntervences", sourceReplaceInterventions);
        map.put("dntIntervences", doNotTranslateInterventions);

        // Translate interventions prefer the exact pair, e.g. "zh2en", then fall back to "zh2all",
        // else none.
        String key = srcLang + "2" + dstLang;
        String allKey = srcLang + "2all";

        List<List> curTranslateInterventions = new ArrayList<>();
        // The instanceof check lets a missing or non-map value fall back to an empty map instead
        // of failing the cast.
        Map<String, List<List>> values = map.get("srcIntervences") instanceof Map ? (Map<String, List<List>>) map.get("srcIntervences") : new HashMap<>();
        List<List> value;
        if (values.containsKey(key)) {
            value = values.get(key);
            curTranslateInterventions = value;
        } else if (!values.containsKey(allKey)) {
            curTranslateInterventions = new ArrayList<>();
        } else {
            value = values.get(allKey);
            curTranslateInterventions = value;
        }


        key = srcLang + "2" + dstLang;
        List<List> curDoNotTranslateInterventions = new ArrayList<>();
        // Do-not-translate entries come only from the exact pair bucket, with no "all" fallback;
        // this list is also what every generated entry is compared against to avoid duplicates.
        values = map.get("dntIntervences") instanceof Map ? (Map<String, List<List>>) map.get("dntIntervences") : new HashMap<>();
        if (values.containsKey(key)) {
            value = values.get(key);
            curDoNotTranslateInterventions = value;
        } else {
            curDoNotTranslateInterventions = new ArrayList<>();
        }

        Map net_translate;
        // Each line runs through the same stages independently: apply translate interventions,
        // collect protected spans, replace them with markers, and record the ordered replacement
        // texts in dntList.
        for (String line : lines) {
            // Translate interventions are applied first, so span detection below runs on the
            // already-substituted line.
            line = interventionProcessor.applyInterventions(line, curTranslateInterventions, srcLang);
            List<String> dnt_list = new ArrayList<>();

            // 组合干预
            List<List> compound_dnt_list = new ArrayList<>();

            // Despite the name, this collects URL and file-path entries, each as [text, text, [],
            // 0] so the text is kept as is.
            List<List> dates = new ArrayList<>();

            /**
             * 文件路径 [[text, start, end]]
             */
            String filePathPatternStr = "(?<!\\w)([Hh]ttps?:\\/\\/|www\\.|ftp:\\/\\/|file:\\/\\/)([^ ]+)( [^ ]+[\\/][^ ]+)*";
            Pattern filePathPattern = Pattern.compile(filePathPatternStr);
            List<String> filePathMacthed;
            Matcher filePathMatcher = filePathPattern.matcher(line);
            List<List<String>> fileInfo = new ArrayList<>();
            while (filePathMatcher.find()) {
                filePathMacthed = Arrays.asList(filePathMatcher.group(), String.valueOf(filePathMatcher.start()),
                        String.valueOf(filePathMatcher.end()));
                fileInfo.add(filePathMacthed);
            }
            // Matches a drive-style path such as "C:\dir\f.txt", allowing one space around each
            // backslash; a bare "C:" also matches because the backslash part may repeat zero
            // times.
            filePathPatternStr = "(?<!\\w)([\\w]:)([ ]?[\\\\][ ]?[^ ]+)*";// 到下个空格前
            filePathPattern = Pattern.compile(filePathPatternStr);
            filePathMatcher = filePathPattern.matcher(line);
            while (filePathMatcher.find()) {
                filePathMacthed = Arrays.asList(filePathMatcher.group(), String.valueOf(filePathMatcher.start()),
                        String.valueOf(filePathMatcher.end()));
                fileInfo.add(filePathMacthed);
            }
            // 判断文件路径是否是独立存在
            int lineLen = line.length();
            // Entries store [text, start, end], with end taken from Matcher.end and therefore
            // exclusive.
            for (List<String> fileFilter : fileInfo) {
                String filePathStr = fileFilter.get(0);
                // Blank matches are skipped, as are matches quoted on only one side (the XOR is
                // true when exactly one end is a double quote).
                if (TextUtils2.isBlank(filePathStr.trim())) continue;
                // 单侧引号筛选
                if ((filePathStr.startsWith("\"") ^ filePathStr.endsWith("\""))) {
                    continue;
                }
                // For languages outside noLatinLanguages a path must stand alone: it must start
                // the line or follow a space, and end the line or be followed by whitespace. Other
                // languages accept every match.
                if (!InterventionProcessor.noLatinLanguages.contains(srcLang)) {
                    int start, end;
                    start = Integer.parseInt(fileFilter.get(1));
                    end = Integer.parseInt(fileFilter.get(2));
                    // Because end is exclusive, end >= lineLen means the match runs to the end of
                    // the line, and line.charAt(end) is the first character after it.
                    if ((start == 0 || TextBuilder.isSpaceBefore(start, 1, line)) && (end >= lineLen || Character.isWhitespace(line.charAt(end)))) {
                        List<Serializable> fileObject = new ArrayList<>();
                        fileObject.addAll(Arrays.asList(filePathStr, filePathStr, new ArrayList<>(), 0));
                        // An entry equal to an existing do-not-translate rule is not added twice.
                        if (!curDoNotTranslateInterventions.contains(fileObject)) dates.add(fileObject);
                    }
                } else {
                    List<Serializable> fileObject = new ArrayList<>();
                    fileObject.addAll(Arrays.asList(filePathStr, filePathStr, new ArrayList<>(), 0));
                    if (!curDoNotTranslateInterventions.contains(fileObject)) dates.add(fileObject);
                }
            }

            // 计量单位
            List<List> measureUnit = new ArrayList<>();
            final String measureUnitPatternStr = MeasureUnits.unitPattern;
            final Pattern measureUnitPattern = Pattern.compile(measureUnitPatternStr);
            List<List<String>> measureUnitInfo = new ArrayList<>();
            List<String> measureUnitMacthed;
            // Matching runs on an English-locale lowercase copy, so unit patterns only need
            // lowercase forms; each hit stores the whole match, two unit parts, the start and an
            // end from TextBuilder.endIndex.
            final Matcher measureUnitMatcher = measureUnitPattern.matcher(line.toLowerCase(Locale.ENGLISH));
            while (measureUnitMatcher.find()) {
                measureUnitMacthed = Arrays.asList(measureUnitMatcher.group(0), measureUnitMatcher.group(1),
                        measureUnitMatcher.group(2), String.valueOf(measureUnitMatcher.start()),
                        TextBuilder.endIndex(measureUnitMatcher, 1));
                measureUnitInfo.add(measureUnitMacthed);
            }

            for (List<String> measureUnitFilter : measureUnitInfo) {
                // For Latin-script sources the unit must be whole-word: the character before the
                // start and the character after the stored end must be whitespace unless the match
                // touches the line's edge. The stored end is treated as the index of the last
                // matched character.
                if (!InterventionProcessor.noLatinLanguages.contains(srcLang)) {
                    // 左边界判断
                    if (Integer.parseInt(measureUnitFilter.get(3)) != 0 && !Character.isWhitespace(line.charAt(Integer.parseInt(
                            measureUnitFilter.get(3)) - 1))) {
                        continue;
                    }

                    // 右边界判断
                    if (Integer.parseInt(measureUnitFilter.get(4)) != line.length() - 1 && !Character.isWhitespace(line.charAt(Integer.parseInt(measureUnitFilter.get(4)) + 1))) {
                        continue;
                    }
                }

                if (measureUnitFilter.size() == 5) {
                    String unit = measureUnitFilter.get(0);
                    // When the second unit part is empty, the first part alone must be a known
                    // unit. Otherwise both parts must be known units, or the text is not treated
                    // as a measurement.
                    if (TextUtils2.isBlank(measureUnitFilter.get(2))) { // 拆分单位为空
                        if (!MeasureUnits.getUnits().contains(measureUnitFilter.get(1))) { // 拆分单位不存在时,需要整为单位存在，否则认为该文字不是计量单位
                            continue;
                        }
                    } else {
                        if (!MeasureUnits.getUnits().contains(measureUnitFilter.get(1))
                                ||
                                !MeasureUnits.getUnits().contains(measureUnitFilter.get(2))) {
                            continue;
                        }
                    }
                    // The position comes from the first occurrence of the match in the lowercase
                    // line, and the substring is cut from the original line so its casing is kept.
                    int start = line.toLowerCase(Locale.ENGLISH).indexOf(unit);
                    String measureUnitStr = line.substring(start, unit.length() + start).trim();
                    if (TextUtils2.isBlank(measureUnitStr)) continue;

                    List<Serializable> measureUnitObject = Arrays.asList(measureUnitStr, measureUnitStr, new ArrayList<>(), 0);
                    if (!curDoNotTranslateInterventions.contains(measureUnitObject)) measureUnit.add(measureUnitObject);

                }
            }

            // Mixed tokens are single words mixing letters or digits with separators, such as
            // "AB-123", kept whole so the model does not split them.
            List<List> singleMixedTokens = new ArrayList<>();
            // 纯字母长度大于等于1的非空格混和句子，当做一个整体翻译
            if (line.split(" ").length <= 1 && line.length() <= 60) {
                // Only lines without a space and at most 60 characters are checked; the anchored
                // pattern can match only the whole line, so at most one token is found.
                String singleMixedTokensPatternStr;
                List<String> spaceLangList = (List<String>) ConfigLoader.getConfig("no_space_lang_list");
                // Sources outside the no-space list allow any non-space characters around the
                // core; sources in the list are limited to ASCII letters, digits and - / @ : , .
                // characters.
                if (!spaceLangList.contains(srcLang)) {
                    singleMixedTokensPatternStr = "^\\S*[a-zA-Z\\d]+\\S*[\\d\\-/@:,\\.]+\\S*[a-zA-Z\\d]+\\S*$";
                } else {
                    singleMixedTokensPatternStr = "^[a-zA-Z/\\d@:,\\.]*[a-zA-Z\\d]+[a-zA-Z\\d\\-/@:,\\.]*[\\d\\-/@:,\\.]+[a-zA-Z\\d\\-/@:,\\.]*[a-zA-Z\\d]+[a-zA-Z\\d\\-/@:,\\.]*$";
                }
                final Pattern singleMixedTokensPattern = Pattern.compile(singleMixedTokensPatternStr);
                List<List<String>> singleMixedInfo = new ArrayList<>();
                List<String> singleMixedMacthed;
                final Matcher singleMixedTokensMatcher = singleMixedTokensPattern.matcher(line);
                while (singleMixedTokensMatcher.find()) {
                    singleMixedMacthed = Arrays.asList(singleMixedTokensMatcher.group(0),
                            singleMixedTokensMatcher.group(0),
                            singleMixedTokensMatcher.group(0), String.valueOf(singleMixedTokensMatcher.start()),
                            TextBuilder.endIndex(singleMixedTokensMatcher, 1));
                    singleMixedInfo.add(singleMixedMacthed);
                }
                int lineSingleMixedTokenLen = line.length();
                // The same whole-word boundary test as for units is applied, with index 3 as the
                // start and index 4 as the inclusive end.
                for (List<String> fileFilter : singleMixedInfo) {
                    String singleMixedTokensStr = String.valueOf(fileFilter.get(0));
                    if (TextUtils2.isBlank(singleMixedTokensStr)) continue;
                    if (!InterventionProcessor.noLatinLanguages.contains(srcLang)) {
                        int start = Integer.parseInt(fileFilter.get(3));
                        int end = Integer.parseInt(fileFilter.get(4));
                        if ((start != 0 && !TextBuilder.isSpaceBefore(start, 1, line)) || (end != lineSingleMixedTokenLen - 1 && !TextBuilder.isSpaceAfter(end, 1, line))) {
                            continue;
                        }
                    }
                    List<Serializable> singleMixedToken = Arrays
                            .asList(singleMixedTokensStr, singleMixedTokensStr, new ArrayList<>(), 0);
                    if (!curDoNotTranslateInterventions.contains(singleMixedToken))
                        singleMixedTokens
                                .add(singleMixedToken);

                }

            }

            // 长数字
            List<List> longNumbers = new ArrayList<>();
            List<String> longNumLangs = new ArrayList<>();
            // A missing or non-list config value leaves the list empty, which turns long-number
            // handling off for every source language.
            if (ConfigLoader.getConfig("long_num_fix_lang_list") instanceof List) {
                List<String> value1;
                value1 = (List<String>) ConfigLoader.getConfig("long_num_fix_lang_list");
                longNumLangs = value1;
            }

            if (longNumLangs.contains(srcLang)) {
                // Matches digits followed by one or more comma groups of exactly three digits,
                // with optional decimal parts, e.g. "1,683,500.52"; a plain "1683500" does not
                // match.
                final String longNumPatternStr = "\\d+(,\\d{3,3})+(\\.\\d+)*"; // 1,683,500.52

                final Pattern longNumberPattern = Pattern.compile(longNumPatternStr);
                List<List<String>> longNumberInfo = new ArrayList<>();
                List<String> longNumberMacthed;
                final Matcher longNumberMatcher = longNumberPattern.matcher(line);
                while (longNumberMatcher.find()) {
                    // [start, end, 匹配到的数字]
                    longNumberMacthed = Arrays.asList(String.valueOf(longNumberMatcher.start()),
                            TextBuilder.endIndex(longNumberMatcher, 1), longNumberMatcher.group(0));
                    // Here the entry order is [start, end, number], unlike the other detectors,
                    // which put the text first.
                    longNumberInfo.add(longNumberMacthed);
                }
                int lineLongNumLen = line.length();
                int longNumberFilterCount = 0;
                for (List<String> longNumberFilter : longNumberInfo) {
                    // The counter is incremented before any filtering, so it counts every match in
                    // the line, including ones later skipped.
                    longNumberFilterCount++;
                    String longNumStr = String.valueOf(longNumberFilter.get(2));
                    if (TextUtils2.isBlank(longNumStr)) continue;
                    if (!InterventionProcessor.noLatinLanguages.contains(srcLang)) {
                        int start = Integer.parseInt(longNumberFilter.get(0));
                        int end = Integer.parseInt(longNumberFilter.get(1));
                        if ((start != 0 && !TextBuilder.isSpaceBefore(start, 1, line)) || (end != lineLongNumLen - 1 && !TextBuilder.isSpaceAfter(end, 1, line))) {
                            continue;
                        }
                    }
                    // Both separators are first replaced with temporary words so that the later
                    // swap cannot collide; "1,683,500.52" becomes "1Thousand semicolon683Thousand
                    // semicolon500Decimal point52".
                    longNumStr = longNumStr.replace(",", "Thousand semicolon").replace(".", "Decimal point");
                    List<String> oppositeNumLangList = new ArrayList<>();
                    if (ConfigLoader.getConfig("opposite_num_lang_list") instanceof List) {
                        List<String> value1;
                        value1 = (List<String>) ConfigLoader.getConfig("opposite_num_lang_list");
                        oppositeNumLangList = value1;
                    }
                    List<String> spaceNumLangList = new ArrayList<>();
                    if (ConfigLoader.getConfig("space_num_lang_list") instanceof List) {
                        List<String> value1;
                        value1 = (List<String>) ConfigLoader.getConfig("space_num_lang_list");
                        spaceNumLangList = value1;
                    }
                    // A target in the opposite list gives "1.683.500,52", one in the space list
                    // gives "1 683 500,52", and any other target keeps "1,683,500.52".
                    if (oppositeNumLangList.contains(dstLang)) { // 部分语言千分位和整数位相反
                        longNumStr = longNumStr.replace("Thousand semicolon", ".").replace("Decimal point", ",");
                    } else if (spaceNumLangList.contains(dstLang)) {
                        longNumStr = longNumStr.replace("Thousand semicolon", " ").replace("Decimal point", ",");
                    } else {
                        longNumStr = longNumStr.replace("Thousand semicolon", ",").replace("Decimal point", ".");
                    }

                    // The entry maps the original number to its target-format spelling, so the
                    // model never sees the number and the reformatted one is restored afterwards.
                    List<Serializable> longNumFilterObj = Arrays.asList(longNumberFilter.get(2), longNumStr, new ArrayList<>(), 0);
                    if (!curDoNotTranslateInterventions.contains(longNumFilterObj)) longNumbers.add(longNumFilterObj);

                }
                // With three or more long-number matches in one line, all of that line's
                // long-number entries are discarded.
                if (longNumberFilterCount >= 3) {
                    longNumbers = new ArrayList<>();
                }
            }

            // 邮箱
            List<List> emails = new ArrayList<>();
            final String emailPatternStr = "(?<!\\w)([a-zA-Z0-9]+@[a-zA-Z0-9]+(?:\\.com|\\.cn|\\.org|\\.edu))";

            final Pattern emailPattern = Pattern.compile(emailPatternStr);
            List<List<String>> emailInfo = new ArrayList<>();
            List<String> emailMacthed;
            final Matcher emailMatcher = emailPattern.matcher(line);
            while (emailMatcher.find()) {
                emailMacthed = Arrays.asList(emailMatcher.group(0), String.valueOf(emailMatcher.start()),
                        TextBuilder.endIndex(emailMatcher, 1));
                emailInfo.add(emailMacthed);
            }
            int lineEmailLen = line.length();
            // Emails pass the same whole-word boundary test as units and mixed tokens for
            // Latin-script sources.
            for (List<String> emailFilter : emailInfo) {
                String emailStr = String.valueOf(emailFilter.get(0));
                if (TextUtils2.isBlank(emailStr.trim())) continue;

                if (!InterventionProcessor.noLatinLanguages.contains(srcLang)) {
                    int start = Integer.parseInt(emailFilter.get(1));
                    int end = Integer.parseInt(emailFilter.get(2));
                    if ((start != 0 && !TextBuilder.isSpaceBefore(start, 1, line)) || (end != lineEmailLen - 1 && !TextBuilder.isSpaceAfter(end, 1, line))) {
                        continue;
                    }
                }

                List<Serializable> emailFilterObj = Arrays.asList(emailStr, emailStr, new ArrayList<>(), 0);
                if (!curDoNotTranslateInterventions.contains(emailFilterObj)) emails.add(emailFilterObj);

            }
            // 驼峰 (?<!\w)([#]*(?:[A-Z][a-z]+){2,})
            List<List> umpCamelChars = new ArrayList<>();
            // Matches optional "#" signs followed by at least two capitalized lowercase runs, e.g.
            // "HelloWorld" or "#TagName"; a single "Hello" does not match.
            final String UmpcameCharPatternStr = "(?<!\\w)([#]*(?:[A-Z][a-z]+){2,})";
            final Pattern umpCamelCharPattern = Pattern.compile(UmpcameCharPatternStr);
            List<List<String>> umpcameCharInfo = new ArrayList<>();
            List<String> umpcameCharMacthed;
            final Matcher umpcameCharMatcher = umpCamelCharPattern.matcher(line);
            while (umpcameCharMatcher.find()) {
                umpcameCharMacthed = Arrays.asList(umpcameCharMatcher.group(0), String.valueOf(umpcameCharMatcher.start()),
                        TextBuilder.endIndex(umpcameCharMatcher, 1));
                umpcameCharInfo.add(umpcameCharMacthed);
            }

            int lineCameLen = line.length();
            // CamelCase matches pass the same whole-word boundary test for Latin-script sources.
            for (List<String> umpcameCharFilter : umpcameCharInfo) {
                String umpcameCharStr = String.valueOf(umpcameCharFilter.get(0));
                if (TextUtils2.isBlank(umpcameCharStr.trim())) continue;

                if (!InterventionProcessor.noLatinLanguages.contains(srcLang)) {
                    int start = Integer.parseInt(umpcameCharFilter.get(1));
                    int end = Integer.parseInt(umpcameCharFilter.get(2));
                    if ((start != 0 && !TextBuilder.isSpaceBefore(start, 1, line)) || (end != lineCameLen - 1 && !TextBuilder.isSpaceAfter(end, 1, line))) {
                        continue;
                    }
                }

                List<Serializable> umpcameCharFilterObj = Arrays.asList(umpcameCharStr, umpcameCharStr, new ArrayList<>(), 0);
                if (!curDoNotTranslateInterventions.contains(umpcameCharFilterObj))
                    umpCamelChars.add(umpcameCharFilterObj);

            }

            // 符合正则
            List<List> regulars = new ArrayList<>();
            // Each key of symbolMap is a regex compiled for every line, and its value is the
            // replacement text; a null map skips this step.
            Map<String, String> regexTemplates = InterventionProcessor.symbolMap;
            if (regexTemplates != null) {
                for (Map.Entry<String, String> typeTemplates : regexTemplates.entrySet()) {
                    String typeKey = typeTemplates.getKey();
                    List<String> matched;
                    final Pattern pattern = Pattern.compile(typeKey);
                    List<List<String>> info = new ArrayList<>();
                    final Matcher matcher = pattern.matcher(line);
                    while (matcher.find()) {
                        matched = Arrays.asList(matcher.group(), String.valueOf(matcher.start()), TextBuilder.endIndex(matcher, 1));
                        info.add(matched);
                    }
                    for (List<String> filter : info) {
                        String str = filter.get(0);
                        if (TextUtils2.isBlank(str.trim())) continue;

                        // An empty template value keeps the matched text, while a non-empty one
                        // replaces it with the template in the output.
                        str = typeTemplates.getValue().isEmpty() ? str : typeTemplates.getValue();
                        List<Serializable> filterObj = new ArrayList<>();
                        filterObj.addAll(Arrays.asList(filter.get(0), str, new ArrayList<>(), 0));
                        if (!curDoNotTranslateInterventions.contains(filterObj)) {
                            regulars.add(filterObj);
                        }
                    }
                }
            }

            // 组合干预
            compound_dnt_list.addAll(curDoNotTranslateInterventions);
            // Existing do-not-translate rules come first, then the detectors in a fixed order;
            // each later entry is searched in a line that already holds earlier markers.
            compound_dnt_list.addAll(dates);
            compound_dnt_list.addAll(measureUnit);
            compound_dnt_list.addAll(singleMixedTokens);
            compound_dnt_list.addAll(longNumbers);
            compound_dnt_list.addAll(emails);
            compound_dnt_list.addAll(umpCamelChars);
            compound_dnt_list.addAll(regulars);
            // line and dnt_list are updated together on each pass, so after the loop dnt_list
            // gives the replacement for each "#*@$1" marker, left to right.
            Map<String, Object> line_result = new HashMap<String, Object>();
            for (List dnt : compound_dnt_list) {
                // Only 4-element entries are used; the priority at index 3 is parsed from its
                // string form.
                if (dnt.size() != 4) continue;

                String text1 = String.valueOf(dnt.get(0)), text2 = String.valueOf(dnt.get(1));
                List<String> textList = new ArrayList<>();
                if (dnt.get(2) instanceof List) {
                    List<String> value3;
                    value3 = (List<String>) dnt.get(2);
                    textList = value3;
                }

                // Positions are found by InterventionProcessor.findSpans from the entry text, its
                // alternatives, the source language and the priority; an entry with no spans
                // leaves the line and dnt_list unchanged.
                List<List<Integer>> spans = interventionProcessor.findSpans(line, text1, textList, srcLang, Integer.valueOf(Integer.parseInt(dnt.get(3).toString())));
                if (spans.size() == 0) { // 跳过本次循环
                    continue;
                }
                // "#*@$2" marks spans of the current entry and "#*@$1" marks spans from earlier
                // entries; after each pass all markers are turned into "#*@$1".
                final String replaceStr = "#*@$2";
                final String matchReplace = "#*@$1";

                // Each found span is replaced by the "#*@$2" marker, and merger_list holds one
                // copy of the entry's output text per span.
                final String replacedLine = interventionProcessor.replaceSpans(line, spans, replaceStr);
                List<String> merger_list = new ArrayList<>();
                for (int i = 0; i < spans.size(); i++) {
                    merger_list.add(text2);
                }
                Map<String, Object> data = new HashMap<String, Object>();
                // For the first entry with spans there is no earlier order to keep, so the markers
                // become "#*@$1" and merger_list becomes dnt_list directly.
                if (dnt_list.size() == 0) {
                    data.put("text", replacedLine.replace(replaceStr, matchReplace));
                    data.put("mergerList", merger_list);
                } else {
                    List<String> dnt_list_old = dnt_list;
                    List<String> line_patch = new ArrayList<>();
                    // A line separator is inserted before every marker and the line is split on
                    // it, so each piece starts with at most one marker and the pieces are walked
                    // in reading order.
                    final String tempReplacedLine = replacedLine.replace("#*@$", System.lineSeparator() + "#*@$");
                    final String[] tempReplacedLineList = tempReplacedLine.split(System.lineSeparator());
                    int dntCount = 0;
                    int mergerCount = 0;
                    for (int i = 0; i < tempReplacedLineList.length; i++) {
                        String tempLine = tempReplacedLineList[i];

                        // A new-span marker takes the next text of the current entry; a marker
                        // beyond the expected count is deleted. Example: "A #*@$1 #*@$2" with old
                        // list ["x"] and new text "y" gives the patch ["x", "y"].
                        if (tempLine.startsWith(replaceStr)) {
                            if (mergerCount < merger_list.size()) {
                                line_patch.add(merger_list.get(mergerCount));
                                mergerCount++;
                            } else {
                                tempLine = tempLine.replace(replaceStr, "");
                            }
                        }

                        // An old marker takes the next earlier replacement in order, keeping
                        // earlier texts aligned with their markers after new ones are interleaved.
                        if (tempLine.startsWith(matchReplace)) {
                            if (dntCount < dnt_list_old.size()) {
                                line_patch.add(dnt_list_old.get(dntCount));
                                dntCount++;
                            } else {
                                // 替换后直接删掉控制符字符串
                                tempLine = tempLine.replace(matchReplace, "");
                            }

                        }
                        tempReplacedLineList[i] = tempLine;
                    }

                    StringBuilder result = new StringBuilder();
                    for (String temp : tempReplacedLineList) {
                        result.append(temp);
                    }
                    // Joining the pieces and renaming the new markers gives, in the example, "A
                    // #*@$1 #*@$1" with ["x", "y"].
                    data.put("text", result.toString().replace(replaceStr, matchReplace));
                    data.put("mergerList", line_patch);
                }

                if (data.get("mergerList") instanceof List) {
                    List<String> value1;
                    value1 = (List<String>) data.get("mergerList");
                    dnt_list = value1;
                }
                // The marked line becomes the input for the next entry's span search.
                line = String.valueOf(data.get("text"));
            }
            line_result.put("text", line);
            line_result.put("dntList", dnt_list);

            List<String> value1;
            value1 = new ArrayList<>();
            if (line_result.get("dntList") instanceof List) {
                value1 = (List<String>) line_result.get("dntList");
            }
            // dntList and cleanLines grow in step, so index i of dntList holds the replacements
            // for marked line i.
            dntList.add(value1);
            cleanLines.add(String.valueOf(line_result.get("text")));
        }

        // Results are packed into a map and read back with instanceof checks, so a missing key
        // falls back to an empty list.
        net_translate = new HashMap<>();
        net_translate.put("dntLists", dntList);
        net_translate.put("newLines", cleanLines);

        dntList = new ArrayList<>();
        if (net_translate.get("dntLists") instanceof List) {
            List<List<String>> value1;
            value1 = (List<List<String>>) net_translate.get("dntLists");
            dntList = value1;
        }
        List<String> line_list = new ArrayList<>();
        if (net_translate.get("newLines") instanceof List) {
            List<String> value1;
            value1 = (List<String>) net_translate.get("newLines");
            line_list = value1;
        }
        // Marked lines are processed with spmProcessor before encoding.
        line_list = TextNormalizer.detokenize(line_list, this.spmProcessor);
        // dnt 字典encode
        Map<String, Object> resultMap = TextUtils2.buildOutputLines(line_list, (List) dntList, this.vocab, srcLang, dstLang);
        // buildOutputLines may return an updated dntList, which replaces the one built above so
        // that placeholders and replacements stay aligned.
        List<String> linesOut = new ArrayList<>();
        if (resultMap.get("linesOut") instanceof List) {
            List<String> value1;
            value1 = (List<String>) resultMap.get("linesOut");
            linesOut = value1;
        }
        if (resultMap.get("dntList") instanceof List) {
            List<List<String>> value1;
            value1 = (List<List<String>>) resultMap.get("dntList");
            dntList = value1;
        }

        // The filled linesOut and the final dntList are kept until after decoding, where
        // restorePlaceholders uses them again.
        linesOut = TextNormalizer.fillPlaceholders(linesOut, dntList);

        // Text is split into paragraphs and then into shorter segments; paraInfo and cutInfo
        // record the splits so they can be undone in reverse order after decoding.
        Map<String, Object> resultCutMap = TextUtils2.segmentParagraphs(srcLang, linesOut);
        List<String> linesCut = new ArrayList<>();
        if (resultCutMap.get("lines") instanceof List) {
            List<String> value1;
            value1 = (List<String>) resultCutMap.get("lines");
            linesCut = value1;
        }
        List<Integer> paraInfo = new ArrayList<>();
        if (resultCutMap.get("paraInfo") instanceof List) {
            List<Integer> value1;
            value1 = (List<Integer>) resultCutMap.get("paraInfo");
            paraInfo = value1;
        }

        Map<String, Object> linesCutResult = TextUtils2.splitLongLines(srcLang, linesCut);
        List<String> aftLines = new ArrayList<>();
        if (linesCutResult.get("aftLines") instanceof List) {
            List<String> value1;
            value1 = (List<String>) linesCutResult.get("aftLines");
            aftLines = value1;
        }
        List<Integer> cutInfo = new ArrayList<>();
        if (linesCutResult.get("cutInfo") instanceof List) {
            List<Integer> value1;
            value1 = (List<Integer>) linesCutResult.get("cutInfo");
            cutInfo = value1;
        }
        // 纯标点，纯数字，无意义token， 净化
        resultCutMap = TextNormalizer.classifyNoMeanLines(aftLines);
        // Segments classified as meaningless (pure punctuation, numbers or meaningless tokens) are
        // held back from the model, and noMeanInfo records where they go back.
        List<String> preLines = new ArrayList<>();
        if (resultCutMap.get("linesOut") instanceof List) {
            List<String> value1;
            value1 = (List<String>) resultCutMap.get("linesOut");
            preLines = value1;
        }
        List<String> noMeanLines = new ArrayList<>();
        if (resultCutMap.get("noMeanLines") instanceof List) {
            List<String> value1;
            value1 = (List<String>) resultCutMap.get("noMeanLines");
            noMeanLines = value1;
        }
        List<Integer> noMeanInfo = new ArrayList<>();
        if (resultCutMap.get("noMeanInfo") instanceof List) {
            List<Integer> value1;
            value1 = (List<Integer>) resultCutMap.get("noMeanInfo");
            noMeanInfo = value1;
        }

        // Every segment gets the target prefix chosen at load time.
        List<String> line_list_add_prefix = TextNormalizer.prependPrefix(preLines, this.langPrefix);

        long detailTimeStart = System.currentTimeMillis();
        // Segments become id vectors using vocab, modelVersion and beamSize; the Bolt engine
        // decodes them with the id matcher, and reverseVocab maps the output ids back to text.
        List id_list = TextNormalizer.toFeatureVectors(line_list_add_prefix, this.vocab, this.modelVersion, this.beamSize);
        List outLinesIds = this.boltEngine.decodeIds(id_list, this.idMatcher);
        Map<String, String> resultEncodeMap = this.reverseVocab;
        List<String> resultLineList = TextNormalizer.decodeIdsToText(outLinesIds, resultEncodeMap);
        SmartLog.i("TimePrint", TextBuilder.of("MttlTranslate: model MT spend: ").append(System.currentTimeMillis() - detailTimeStart).append(" ms").toString());

        // 增加非干预类文本标点符号
        resultLineList = PunctuationRestorer.interleaveLines(resultLineList, noMeanLines, noMeanInfo);
        // 按标点切整句后合并
        resultLineList = PunctuationRestorer.joinSegments(resultLineList, cutInfo);
        // 按标点切整段后合并
        resultLineList = PunctuationRestorer.joinSegmentsWithSeparator(resultLineList, paraInfo, false);
        // 干预翻译类文本标点符号追加(整段/整句)
        resultLineList = PunctuationRestorer.restorePlaceholders(resultLineList, linesOut, dntList);
        // Reassembly runs in the reverse order of splitting: held-back segments are reinserted,
        // sentence cuts are joined, paragraphs are joined, and then placeholders are restored
        // before spaces are removed and intervention rules are applied.
        List<String> finalLineList = interventionProcessor.buildInterventionRules(TextNormalizer.removeSpaces(resultLineList), srcLang, dstLang);

        // Final punctuation is set by comparing the original normalized lines with the translated
        // ones.
        resultLineList = PunctuationRestorer.restorePunctuation(lines, finalLineList, srcLang, dstLang);

        // Translated lines are joined with the platform line separator, not the separator used in
        // the input.
        String finalMt = TextUtils2.joinList(System.lineSeparator(), resultLineList);

        // The total time is measured from just after model loading, so load time is logged
        // separately in loadModel.
        SmartLog.i("TimePrint", TextBuilder.of("MttlTranslate: translate process spend: ").append(System.currentTimeMillis() - startTotalTime).append(" ms").toString());
        return finalMt;


    }


    /**
     * Frees the Bolt model and the id matcher's native handle, skipping a matcher whose handle is
     * 0. The references and the loaded flag are left as they are; translate clears loaded itself.
     */
    public void release() {
        if (this.boltEngine != null) {
            this.boltEngine.model.Destructor();
        }
        if (this.idMatcher != null && this.idMatcher.modelHandle != 0) {
            this.idMatcher.releaseModel(this.idMatcher.modelHandle);
        }
    }


    /**
     * Loads four files, "<language>.model", ".txt", ".bin" and ".bolt", from modelPath. Prefix,
     * language and loaded are set only after all of them load, so a failure leaves loaded false
     * while fields set earlier keep their new values.
     */
    public final void loadModel(String modelPath, String language, String lang) {
        // For language "zh" the files are "zh.model", "zh.txt", "zh.bin" and "zh.bolt" inside
        // modelPath.
        String bpePath = TextBuilder.of(modelPath).append(File.separator).append(language).append(".model").toString();
        String vocabPath = TextBuilder.of(modelPath).append(File.separator).append(language).append(".txt").toString();
        try {
            long detailTimeStart = System.currentTimeMillis();
            this.spmProcessor = TextUtils2.readFileBytes(bpePath);
            SmartLog.i("TimePrint", "MttlTranslate: load spm spend: " + (System.currentTimeMillis() - detailTimeStart) + " ms");
            detailTimeStart = System.currentTimeMillis();
            this.vocab = TextUtils2.loadLineIndex(vocabPath);
            // The reverse map is sized to the vocabulary and filled by swapping every entry.
            Map<String, String> reverseMap = new HashMap<>(this.vocab.size());
            for (Map.Entry<String, String> entry : this.vocab.entrySet()) {
                reverseMap.put(entry.getValue(), entry.getKey());
            }
            this.reverseVocab = reverseMap;
            String id_matcher_path = modelPath + File.separator + language + ".bin";
            String model_path = modelPath + File.separator + language + ".bolt";
            SmartLog.i("TimePrint", "MttlTranslate: load voc spend: " + (System.currentTimeMillis() - detailTimeStart) + " ms");
            detailTimeStart = System.currentTimeMillis();
            this.idMatcher = new IdMatcher(id_matcher_path);
            // The native handle returned here is what release checks for non-zero and frees.
            this.idMatcher.modelHandle = this.idMatcher.loadModel(this.idMatcher.modelPath);
            SmartLog.i("TimePrint", "MttlTranslate: loadIdMatcher spend: " + (System.currentTimeMillis() - detailTimeStart) + " ms");
            // The engine is created with the CPU_HIGH_PERFORMANCE setting and loaded before the
            // model is marked ready.
            this.boltEngine = new BoltModelWrapper(model_path, BoltModel.a.CPU_HIGH_PERFORMANCE);
            this.boltEngine.loadModel();
            this.langPrefix = "\u2581" + lang + " ";
            this.language = language;
            this.loaded = true;
        } catch (IOException ex) {
            // Only IOException is caught and logged; any other exception from the loaders
            // propagates to translate's caller.
            SmartLog.e("MachineTranslateCenter", TextBuilder.of("load model file  error:").append(ex.getMessage()).toString());
        }
    }


}

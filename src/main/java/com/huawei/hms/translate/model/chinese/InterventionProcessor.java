/*
 * Rewrites text with replacement rules and builds those rules from rule records.
 * applyInterventions walks a rule list in order, and each rule rewrites the text the previous one
 * produced. For each rule, findSpans locates the source term with findAllOccurrences and drops
 * hits that start inside one of the rule's replacement strings. Unless the target language is
 * listed in the no_latins_lang_list config, it also drops hits next to a letter or digit.
 * replaceSpans then splices in the rule's target. buildInterventionRules sorts records into src,
 * dst and dnt groups keyed by language pair, then applies a dst group to every text in place.
 */
package com.huawei.hms.translate.model.chinese;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class InterventionProcessor {
    /**
     * The TreeMap keeps keys in natural String order. The regex key matching runs of five or more
     * characters from its class maps to an empty string, and every other key maps to itself.
     */
    public static final Map<String, String> symbolMap;

    static {
        symbolMap = new TreeMap<>();
        symbolMap.put("[\\*\\-\u2605=_]{5,}", "");
        symbolMap.put("\u25B7", "\u25B7");
        symbolMap.put("\u2764", "\u2764");
        symbolMap.put("\u2665", "\u2665");
        symbolMap.put("\u266C", "\u266C");
        symbolMap.put("\u2795", "\u2795");
        symbolMap.put("\u25C9", "\u25C9");
        symbolMap.put("\u27A4", "\u27A4");
        symbolMap.put("\u00BB\u00BB", "\u00BB\u00BB");
        symbolMap.put("\u25EF", "\u25EF");
        symbolMap.put("\u2728", "\u2728");
        symbolMap.put("\u25CB", "\u25CB");
        symbolMap.put("\u2022", "\u2022");
        symbolMap.put("\u25CF", "\u25CF");
        symbolMap.put("\u25CE", "\u25CE");
        symbolMap.put("\u2605", "\u2605");
        symbolMap.put("\u2606", "\u2606");
        symbolMap.put("\u2600", "\u2600");
        symbolMap.put("\u25A1", "\u25A1");
        symbolMap.put("\u25A0", "\u25A0");
        symbolMap.put("\u25B2", "\u25B2");
        symbolMap.put("\u25C7", "\u25C7");
        symbolMap.put("\u2713", "\u2713");
        symbolMap.put("\u2714", "\u2714");
        symbolMap.put("__________________", "__________________");
        symbolMap.put("\uD83D\uDE0E", "\uD83D\uDE0E");
        symbolMap.put("\uD83C\uDFE0", "\uD83C\uDFE0");
        symbolMap.put("\uD83D\uDCA1", "\uD83D\uDCA1");
        symbolMap.put("\uD83D\uDCF7", "\uD83D\uDCF7");
        symbolMap.put("\uD83C\uDFA5", "\uD83C\uDFA5");
        symbolMap.put("\uD83D\uDE06", "\uD83D\uDE06");
        symbolMap.put("\uD83D\uDC9C", "\uD83D\uDC9C");
        symbolMap.put("\uD83D\uDE8E", "\uD83D\uDE8E");
        symbolMap.put("\uD83D\uDC3A", "\uD83D\uDC3A");
        symbolMap.put("\u200b200b", "\u200b200b");
    }

    /**
     * Read once when the class loads, from the same config key that findSpans reads again for each
     * span.
     */
    public static List<String> noLatinLanguages = (List) ConfigLoader.getConfig("no_latins_lang_list");

    /**
     * Each rule must be a 4-element list of source term, target text, replacement strings and a
     * value whose string form parses as an integer case flag, where 0 means case-insensitive.
     * Rules of any other size are skipped, and a non-numeric flag throws NumberFormatException.
     */
    public String applyInterventions(String text, List<List> rules, String target) {
        String result = text;

        for (List rule : rules) {
            if (rule.size() != 4) {
                continue;
            }
            String source = String.valueOf(rule.get(0));
            String targetx = String.valueOf(rule.get(1));
            List<String> replacements = (List<String>) rule.get(2);
            Integer caseSensitive = Integer.parseInt(rule.get(3).toString());

            List<List<Integer>> spans = findSpans(result, source, replacements, target, caseSensitive);
            if (spans.size() == 0) {
                continue;
            }

            // Later rules match against text already rewritten by earlier ones, so rule order
            // matters.
            result = replaceSpans(result, spans, targetx);
        }
        return result;
    }

    /**
     * Returns the source occurrences in ascending order after two filters; an empty list means the
     * rule does not apply.
     */
    public List<List<Integer>> findSpans(String text, String source, List<String> replacements, String target, Integer caseSensitive) {
        List<List<Integer>> spans = findAllOccurrences(text, Arrays.asList(source), caseSensitive);

        if (spans.size() == 0) {
            return spans;
        }

        // Exception spans come from every replacement string, so an empty replacements list yields
        // none and keeps all source spans.
        List<List<Integer>> replacementSpans = findAllOccurrences(text, replacements, caseSensitive);

        if (replacementSpans.size() != 0) {
            List filteredSpans = new ArrayList<>();
            for (List<Integer> span : spans) {
                boolean isOverlap = false;
                if (replacementSpans.size() != 0) {
                    for (List<Integer> replacementSpan : replacementSpans) {
                        // 检查是否有重叠
                        if (replacementSpan.get(0) > span.get(0) || replacementSpan.get(1) <= span.get(0)) {
                            continue;
                        }
                        isOverlap = true;
                        break;
                    }
                }
                if (isOverlap) {
                    continue;
                }
                filteredSpans.add(span);
            }
            spans = filteredSpans;
        }

        if (spans.size() == 0) {
            return spans;
        }

        List<List<Integer>> newSpans = new ArrayList<>();
        for (List<Integer> span : spans) {

            int spanStart = span.get(0), spanEnd = span.get(1);

            boolean accepted = true;
            List<String> noLatinLangs = new ArrayList<>();
            if (ConfigLoader.getConfig("no_latins_lang_list") instanceof List) {
                noLatinLangs = (List<String>) ConfigLoader.getConfig("no_latins_lang_list");
            }
            // A match whose preceding or following character is a letter or digit is rejected. In
            // "cats", source "cat" at [0,3] fails because index 3 is 's', while "a cat." keeps
            // [2,5]. The decrement moves only the local index to the preceding character; the
            // stored span keeps its bounds.
            if (!noLatinLangs.contains(target)) {
                // 检查匹配前后是否紧邻字母或数字
                if (spanStart > 0) {
                    spanStart--;
                    if (Character.isDigit(text.charAt(spanStart)) || Character.isLetter(text.charAt(spanStart))) {
                        accepted = false;
                    }
                }
                if (spanEnd < text.length()
                    && (Character.isDigit(text.charAt(spanEnd)) || Character.isLetter(text.charAt(spanEnd)))) {
                    accepted = false;
                }
            }

            if (!accepted) {
                continue;
            }

            newSpans.add(span);
        }

        return newSpans;
    }

    /**
     * Returns [start, end) pairs for non-overlapping occurrences, term by term, so with several
     * terms the list is not sorted by position. An empty term list gives no spans, as does a
     * source or term for which TextUtils2.isEmpty is true. When caseSensitive is 0, both sides are
     * lowercased with the English locale. E.g. "aaaa" with "aa" gives [0,2] and [2,4].
     */
    public List<List<Integer>> findAllOccurrences(
        String source, List<String> replacements, Integer caseSensitive) {
        if (replacements.size() == 0 || TextUtils2.isEmpty(source)) {
            return new ArrayList<>();
        }

        List<List<Integer>> spans = new ArrayList<>();
        for (String replacement : replacements) {
            if (caseSensitive == 0) {
                replacement = replacement.toLowerCase(Locale.ENGLISH);
            }
            // 每个词最多查找 1000 次
            for (int safetyStartIndex = 0, index = 0, safeLimit = 1000;
                !TextUtils2.isEmpty(replacement) && ++index <= safeLimit; ) {
                String findText = caseSensitive != 0 ? source : source.toLowerCase(Locale.ENGLISH);

                int startIndex = findText.indexOf(replacement, safetyStartIndex);

                if (startIndex != -1) {
                    List<Integer> span = Arrays.asList(startIndex, startIndex + replacement.length());
                    spans.add(span);
                    safetyStartIndex = startIndex + replacement.length();
                } else {
                    break;
                }
            }
        }
        return spans;
    }

    /**
     * Spans must be ascending and non-overlapping, as findSpans returns them for one source term;
     * a start before the previous end makes append throw. E.g. "a cat." with [2,5] and "dog" gives
     * "a dog.".
     */
    public String replaceSpans(String text, List<List<Integer>> spans, String replacement) {
        StringBuilder results = new StringBuilder();

        int lastIndex = 0;

        for (List<Integer> span : spans) {
            int spanStart = span.get(0);
            int spanEnd = span.get(1);

            results.append(text, lastIndex, spanStart);
            results.append(replacement);
            lastIndex = spanEnd;
        }
        results.append(text.substring(lastIndex));
        return results.toString();
    }

    /**
     * Builds grouped rules for the sourceLang and targetLang pair, then rewrites each entry of
     * texts in place and returns the same list, so texts must support set.
     */
    public List<String> buildInterventionRules(
        List<String> texts, String sourceLang, String targetLang) {
        List<InterventionRule> rules = new ArrayList<>();
        List<Intervention> interventions = new ArrayList<>();
        // Keys take the form source, "2", target: with sourceLang "en" and targetLang "de",
        // all2All is "en2all" and source2Target is "en2de", while all2Target is built by
        // TextBuilder.build from "all2" and the target.
        String all2All = sourceLang + "2" + "all";
        String all2Target = TextBuilder.build("all2", targetLang);
        Map<String, List<List>> srcIntervences = new HashMap<>();
        srcIntervences.put(all2All, new ArrayList<>());
        srcIntervences.put(all2Target, new ArrayList<>());
        Map<String, List<List>> dstIntervences = new HashMap<>();
        dstIntervences.put(all2All, new ArrayList<>());
        dstIntervences.put(all2Target, new ArrayList<>());
        String source2Target = sourceLang + "2" + targetLang;
        Map<String, List<List>> dntIntervences = new HashMap<>();
        dntIntervences.put(all2All, new ArrayList<>());
        dntIntervences.put(all2Target, new ArrayList<>());
        dntIntervences.put(source2Target, new ArrayList<>());
        // A record with null replacements or priority gets an empty list or 0. It is then added to
        // the dnt group for the request's pair as [source, target, replacements, priority].
        for (Intervention intervention : interventions) {

            if (intervention.getReplacements() == null) {
                intervention.replacements = new ArrayList<>();
            }

            if (intervention.getPriority() == null) {
                intervention.priority = 0;
            }

            dntIntervences
                .get(source2Target)
                .add(
                    Arrays.asList(
                        intervention.source,
                        intervention.target,
                        intervention.getReplacements(),
                        intervention.getPriority()));
        }

        for (InterventionRule rule : rules) {
            // 只处理填写了 6 或 7 个字段的规则
            if (rule.countFilledFields() != 6 && rule.countFilledFields() != 7) {
                continue;
            }

            // Type "1" rules map a term to itself.
            if ("1".equals(rule.type)) {
                rule.target = rule.getSource();
            }

            rule.replacement = TextUtils2.isEmpty(rule.replacement) ? "" : rule.replacement;

            // 分割 Replacement 列
            List<String> replacement = Arrays.asList(rule.replacement.trim().split("\\|\\|\\|"));
            List<String> modifiableReplacement = new ArrayList<>(replacement);

            // 过滤空字符串
            modifiableReplacement.removeIf(s -> s.trim().length() <= 0);
            if (modifiableReplacement.size() == 0) {
                modifiableReplacement = new ArrayList<>();
            }

            String source2target = rule.sourceLanguage + "2" + rule.targetLanguage;

            // 处理三种不同类型的字典
            if (!srcIntervences.containsKey(source2target)) {
                srcIntervences.put(source2target, new ArrayList<>());
            }
            if (!dstIntervences.containsKey(source2target)) {
                dstIntervences.put(source2target, new ArrayList<>());
            }
            if (!dntIntervences.containsKey(source2target)) {
                dntIntervences.put(source2target, new ArrayList<>());
            }

            List<String> transSet = new ArrayList<>();
            transSet.add(source2target);
            transSet.add(source2Target);
            // Priority counts only when all seven fields are filled; otherwise it is 0.
            Integer priority = rule.countFilledFields() == 7 ? rule.priority : 0;

            // 创建 List
            List values =
                Arrays.asList(
                    rule.getSource(),
                    rule.target,
                    modifiableReplacement,
                    priority);
            // 处理翻译集合
            String transSourceTarget = transSet.get(0);
            // transSource and transTarget are the request's languages, taken by splitting
            // source2Target on "2".
            String transSource = transSet.get(1).split("2")[0];
            String transTarget = transSet.get(1).split("2")[1];

            // Types "1" and "4" go to the dnt group of the rule's pair. When the rule's source
            // language equals the request's, the full 4-element entry is added. Otherwise, when
            // only the target language matches, a 3-element [target, target, replacements] entry
            // is added.
            if ("1".equals(rule.type) || "4".equals(rule.type)) {
                List<List> dntResult = dntIntervences.get(transSourceTarget);

                if (transSource.equals(rule.sourceLanguage) && transTarget.equals(rule.targetLanguage)) {
                    // 完全匹配
                    dntResult.add(values);
                } else {
                    // 模糊匹配源语言
                    if (transSource.equals(rule.sourceLanguage)) {
                        dntResult.add(values);
                    }

                    // 模糊匹配目标语言
                    if (transTarget.equals(rule.targetLanguage)) {
                        dntResult.add(Arrays.asList(rule.target, rule.target, modifiableReplacement));
                    }
                }
            }

            String source = source2Target.split("2")[0];
            String target = source2Target.split("2")[1];

            // 处理预翻译字典
            if ("2".equals(rule.type)) {
                List<List> result = srcIntervences.get(source2target);

                if (source.equals(rule.sourceLanguage) && target.equals(rule.targetLanguage)
                                              || source.equals(rule.sourceLanguage)) {
                    result.add(values);
                }
            }

            String transSource2 = source2Target.split("2")[0];
            String transTarget2 = source2Target.split("2")[1];

            // 处理后翻译字典
            if ("3".equals(rule.type)) {
                List<List> result = dstIntervences.get(source2target);

                if (transSource2.equals(rule.sourceLanguage) && transTarget2.equals(rule.targetLanguage)
                                                   || transTarget2.equals(rule.targetLanguage)) {
                    result.add(values);
                }
            }
        }

        TextUtils2.mergeGroups(srcIntervences, sourceLang, targetLang, all2All, all2Target);
        TextUtils2.mergeGroups(dstIntervences, sourceLang, targetLang, all2All, all2Target);
        TextUtils2.mergeGroups(dntIntervences, sourceLang, targetLang, all2All, all2Target);

        srcIntervences = TextUtils2.sortByKeyOrder(srcIntervences);
        dstIntervences = TextUtils2.sortByKeyOrder(dstIntervences);
        dntIntervences = TextUtils2.sortByKeyOrder(dntIntervences);
        Map interventions2 = new HashMap();
        interventions2.put("srcIntervences", srcIntervences);
        interventions2.put("dstIntervences", dstIntervences);
        interventions2.put("dntIntervences", dntIntervences);
        String source2target2 = sourceLang + "2" + targetLang;
        String all2Target2 = "all2" + targetLang;
        Map dstIntervences2 = new HashMap();
        if (interventions2.get("dstIntervences") instanceof Map) {
            dstIntervences2 = (Map) interventions2.get("dstIntervences");
        }

        // The rules applied come from the dst group for the exact pair, else from the "all2"
        // target group, else none.
        List dntRules =
            dstIntervences2.containsKey(source2target2)
                ? (List) dstIntervences2.get(source2target2)
                : !dstIntervences2.containsKey(all2Target2)
                ? new ArrayList()
                : (List) dstIntervences2.get(all2Target2);

        int size = texts.size();
        for (int i = 0; i < size; i++) {
            String text = texts.get(i);
            // targetLang decides whether the letter and digit boundary check in findSpans runs for
            // this text.
            text = applyInterventions(text, dntRules, targetLang);
            texts.set(i, text);
        }

        return texts;
    }
}

/*
 * Helpers for the translation text pipeline. They pick a sentence tokenizer by target language,
 * split paragraphs into sentences and over-long lines into chunks cut near 60 words, and carry DNT
 * spans through #*@$ placeholder tokens. segmentParagraphs and splitLongLines each return a flat
 * line list plus per-input counts so callers can regroup results. buildOutputLines pairs each
 * output line with its DNT list via transpose and passes each pair to segmentWithDnt, which
 * rewrites and merges placeholders. The rest are string, list, map and file utilities.
 */
package com.huawei.hms.translate.model.chinese;

import com.huawei.hms.ml.common.utils.SmartLog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.LocalTranslateSession;

/**
 * 工具类，提供常用方法
 */
public class TextUtils2 {

    /**
     * 根据目标语言返回分词器
     * @param tgtLang lang string
     * @return Tokenizer
     */
    public static Tokenizer getTokenizer(String tgtLang) {
        Object o = ConfigLoader.getConfig("same_senttoken_language");
        List<String> s = (List<String>) o;
        Tokenizer tokenizer;
        // TokenizerFactory applies this same language test to the value passed in and returns its
        // cached instance for the resulting group.
        if (s.contains(tgtLang) || tgtLang.equals("en")) {
            tokenizer = TokenizerFactory.getCachedTokenizer("en");
        } else {
            tokenizer = TokenizerFactory.getCachedTokenizer("zh");
        }
        return tokenizer;
    }

    /**
     * Appends the splitter after every element, then cuts the last one off. For example, ["a","b"]
     * with "," gives "a,b," and then "a,b"; an empty array gives "".
     */
    public static String joinArray(String splitter, String[] arrayStr) {
        StringBuilder builder = new StringBuilder();
        for (String s : arrayStr) {
            builder.append(s + splitter);
        }
        if (splitter.length() > 0 && builder.length() > splitter.length()) {
            builder.delete(builder.length() - splitter.length(), builder.length());
        }
        return builder.toString();
    }

    /**
     * Decodes the stream as UTF-8 and returns its lines without terminators. Closing the
     * BufferedReader also closes the caller's stream, so the stream cannot be reused afterwards.
     */
    public static List<String> readLines(InputStream is) throws IOException {
        BufferedReader in = null;
        InputStreamReader inputStreamReader = null;
        List<String> lines = new ArrayList<>();
        try {
            inputStreamReader = new InputStreamReader(is, "utf-8");
            in = new BufferedReader(inputStreamReader);
            String line;
            while ((line = in.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            throw e;
        } finally {
            if (in != null) {
                in.close();
            }
            if (inputStreamReader != null) {
                inputStreamReader.close();
            }
        }
        return lines;
    }

    /**
     * 找到input_string中所有匹配pattern的字符串
     *
     * @param pattern 匹配模式
     * @param text    要在其中查找的字符串
     * @return 所有匹配的字符串列表
     */
    public static List<String> findAll(String pattern, String text) {
        // Collects each non-overlapping match in order. Duplicates are kept, and an empty list
        // means there was no match.
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(text);
        List<String> matches = new ArrayList<>();
        while (m.find()) {
            matches.add(m.group());
        }
        return matches;
    }

    /**
     * 对多个列表进行转置，返回一个新的列表
     *
     * @param columns 多个列表
     * @param <T>     列表元素类型
     * @return 转置后的列表
     */
    public static <T> List<List<T>> transpose(List<T>... columns) {
        // Builds rows: row i collects element i of each column in argument order. For example,
        // ([a,b,c],[x,y]) gives [[a,x],[b,y],[c]].
        List<List<T>> result = new ArrayList<>();
        for (List<T> column : columns) {
            int i = 0;
            for (; i < column.size(); i++) {
                List<T> sublist;
                if (i >= result.size()) {
                    sublist = new ArrayList<>();
                    result.add(sublist);
                } else {
                    sublist = result.get(i);
                }
                sublist.add(column.get(i));
            }
        }

        // 处理最后一个子列表长度不足的情况
        if (result.size() >= 2) {
            List<T> lastSublist = result.get(result.size() - 1);
            List<T> secondLastSublist = result.get(result.size() - 2);
            if (lastSublist.size() != secondLastSublist.size()) {
                result.remove(result.size() - 1);
            }
        }

        return result;
    }

    /**
     * 将合并的文本拆分为内容行和行信息。
     *
     * @param tgtLang 目标语言代码
     * @param lines   要拆分的文本行
     * @return 拆分后的内容行和行信息
     */
    public static Map<String, Object> splitLongLines(String tgtLang, List<String> lines) {
        Map<String, Object> result = new HashMap<>();
        // Lines are measured in space-separated words, and lines of up to 60 words pass through
        // whole.
        int maxSentenceLength = Integer.parseInt("60");

        List<String> aftLines = new ArrayList<>();
        List<Integer> cutInfo = new ArrayList<>();

        for (String line : lines) {
            // An empty input line produces no output line, only a 0 in cutInfo, so cutInfo keeps
            // one entry per input line for regrouping.
            if (line.length() == 0) {
                cutInfo.add(0);
                continue;
            }
            String[] words = line.split(" ");
            List<String> wordList = new ArrayList<>(Arrays.asList(words));

            Tokenizer tokenizer = getTokenizer(tgtLang);

            List<String> subLines;
            if (wordList.size() <= maxSentenceLength) {
                subLines = new ArrayList<>(Arrays.asList(line));
            } else {
                subLines = new ArrayList<>();
                while (wordList.size() > 0) {
                    if (wordList.size() <= maxSentenceLength) {
                        subLines.add(joinList(" ", wordList));
                        wordList.clear();
                    } else {
                        List<String> specTokens = tokenizer.getSpecialTokens();
                        // Searches back from index 59 down to index 20 for a special token and
                        // cuts right after it. If none is found, the loop ends at 19, below 60/3,
                        // and the cut falls at 60 words. Example: a special token at index 40
                        // gives a 41-word chunk.
                        int i = maxSentenceLength - 1;
                        for (; i >= maxSentenceLength / 3; i--) {
                            if (specTokens.contains(wordList.get(i))) {
                                i = i + 1;
                                break;
                            }
                        }
                        List<String> subWords = wordList.subList(0, i < (maxSentenceLength / 3) ? maxSentenceLength : i);
                        subLines.add(joinList(" ", subWords));
                        // The remainder is a view of what is left after the cut, and the next loop
                        // works on it.
                        wordList = wordList.subList(subWords.size(), wordList.size());
                    }
                }
                // 如果最后一个子行只有一个词，则合并到前面一个子行
                if (subLines.size() > 1) {
                    // Walks from the end and appends any one-word sub-line to the one before it.
                    // For example, a line of 61 words with no special token ends as a single
                    // 61-word sub-line.
                    for (int i = subLines.size() - 1; i >= 0; i--) {
                        String[] arr = subLines.get(i).split(" ");
                        if (arr.length == 1) {
                            subLines.set(i - 1, subLines.get(i - 1) + " " + subLines.get(i));
                            subLines.remove(i);
                        }
                    }
                }
            }

            aftLines.addAll(subLines);
            // Records how many sub-lines this input line became, so the counts in cutInfo sum to
            // aftLines.size().
            cutInfo.add(subLines.size());
        }

        result.put("aftLines", aftLines);
        result.put("cutInfo", cutInfo);

        return result;
    }

    public static Map segmentWithDnt(String aftLine, List dntList, Map<String, String> dntInLines) throws UnsupportedEncodingException {
        // Puts a space on both sides of each placeholder made of #*@$ and a digit so it splits out
        // as its own token. For example, "ab#*@$1cd" becomes "ab #*@$1 cd". A placeholder preceded
        // by ▁ stays attached to it.
        String tempLine = aftLine.replaceAll("(#\\*@\\$\\d)(\\S)", "$1 $2")
                .replaceAll("([^▁\\s])(#\\*@\\$\\d)", "$1 $2");

        String[] arrayAft = tempLine.split(" ");
        List dntListPerLine = new ArrayList(); // 子行的dnt列表
        List<String> dnts = new ArrayList<>(); // 临时存放dnt的列表
        List<String> arrAft = new ArrayList<>(); // aftline数组
        Boolean hasDnt = false;

        // 将连续的dnt词合并为占位符
        for (int i = 0; i < arrayAft.length; i++) {
            String each = arrayAft[i];
            Set<String> set = dntInLines.keySet();
            String replaceNoLine = each.replace("(", "").replace(")", "").replace("▁", "");
            // A token stays in the line when its text without parentheses and ▁ is a list marker,
            // when dntInLines is empty, when it is a key of dntInLines, or when its UTF-8 form is
            // under 3 bytes, such as one or two ASCII characters. Every other token joins the
            // current DNT run.
            if (ListMarkerSet.markers.contains(replaceNoLine) || set.size() <= 0 || set.contains(each) || each.getBytes("utf-8").length < 3) {
                hasDnt = true;
            }
            if (!hasDnt) {
                dnts.add(arrayAft[i]);
            } else {
                if (dnts.size() != 0) {
                    arrAft.add("#*@$2");
                    // A run becomes one #*@$2 token, and its entry joins the run's tokens with
                    // spaces removed and ▁ turned into spaces. Example with dntInLines {"▁Hi"}:
                    // "▁Hi ▁世界 ▁你好 x" yields "▁Hi #*@$2 x" with the entry "世界 你好".
                    dntListPerLine.add(joinList(" ", dnts).replace(" ", "").replace("▁", " ").trim());
                    dnts = new ArrayList<>();
                }
                arrAft.add(arrayAft[i]);
            }
            hasDnt = false;

            // Flushes a run that reaches the last token, since no later kept token would trigger
            // the flush.
            if (i == arrayAft.length - 1 && dnts.size() != 0) {
                arrAft.add("#*@$2");
                dntListPerLine.add(joinList(" ", dnts).replace(" ", "").replace("▁", " ").trim());
                dnts = new ArrayList<>();
            }
        }

        String lineAfterSent = joinList(" ", arrAft);

        Map<String, Object> result = new HashMap<>();

        // 检查dntList为0时的特殊情况
        if (dntList.size() == 0) {
            // With no external list, existing #*@$1 placeholders have no entry and are deleted,
            // every #*@$2 becomes #*@$1 and the collected runs are the DNT list.
            result.put("text", lineAfterSent.replace("#*@$1", "").replace("#*@$2", "#*@$1"));
            result.put("dntListPerLine", dntListPerLine);
        } else {
            List dnt = new ArrayList<>();
            // Inserting a line separator before each #*@$ makes every placeholder start its own
            // piece. Joining with "" below removes the separators again.
            String[] subLines = lineAfterSent.replace("#*@$", System.lineSeparator() + "#*@$")
                    .split(System.lineSeparator());

            int i_dntList = 0;
            int i_dntListPerLine = 0;

            for (int i = 0; i < subLines.length; i++) {
                String subline = subLines[i];
                // #*@$2 pieces take the collected runs in order, and #*@$1 pieces take dntList
                // entries in order, so dnt interleaves both by position. A placeholder with no
                // entry left is deleted.
                if (subline.startsWith("#*@$2")) {
                    if (i_dntListPerLine < dntListPerLine.size()) {
                        dnt.add(dntListPerLine.get(i_dntListPerLine));
                        i_dntListPerLine += 1;
                    } else {
                        subline = subline.replace("#*@$2", "");
                    }
                }
                if (subline.startsWith("#*@$1")) {
                    if (i_dntList < dntList.size()) {
                        dnt.add(dntList.get(i_dntList));
                        i_dntList += 1;
                    } else {
                        subline = subline.replace("#*@$1", "");
                    }
                }
                subLines[i] = subline;
            }

            result.put("text", joinArray("", subLines).replace("#*@$2", "#*@$1"));
            result.put("dntListPerLine", dnt);
        }

        // In both branches, each placeholder left has one entry in dntListPerLine, in text order,
        // which the merge step below relies on.
        lineAfterSent = String.valueOf(result.get("text"));

        // 处理lineAfterSent中的DNT标记
        lineAfterSent = lineAfterSent.replace("#*@$1", "▁#*@$1")
                .replace("#*@$2", "▁#*@$1");

        // 去除重复的分隔符
        lineAfterSent = lineAfterSent.replace("▁▁", "▁").replace("▁ ▁", "▁");

        // 获取存储在dntListPerLine中的DNT项
        List dnt = (List) result.get("dntListPerLine");

        // 如果存在DNT项，则更新lineAfterSent和dntListPerLine
        if (dnt != null && !dnt.isEmpty()) {
            String[] arrAfterSent = lineAfterSent.split(" ");
            List dntStack = new ArrayList<>();
            List<String> arrAfterSentTemp = new ArrayList<>();
            List dntListPerLineTemp = new ArrayList<>();
            String prevStr = "";
            int dntIndex = 0;

            // Merges consecutive ▁#*@$1 tokens into one and joins their entries with ▁. For
            // example, "a ▁#*@$1 ▁#*@$1 b" with [X, Y] becomes "a ▁#*@$1 b" with [X▁Y]. Each
            // ▁#*@$1 token must have an entry in dnt, taken in order.
            for (int index = 0; index < arrAfterSent.length; index++) {
                String str = arrAfterSent[index];
                if (str.trim().equals("▁#*@$1")) {
                    dntStack.add(dnt.get(dntIndex));
                    dntIndex++;
                    prevStr = "▁#*@$1";
                } else {
                    if (!prevStr.isEmpty()) {
                        arrAfterSentTemp.add(prevStr);
                        dntListPerLineTemp.add(joinList("▁", dntStack));
                        dntStack = new ArrayList<>();
                        prevStr = "";
                    }
                    arrAfterSentTemp.add(str);
                }
                // A placeholder run that ends at the last token is emitted here, since no
                // following token would close it.
                if (index == arrAfterSent.length - 1 && !prevStr.isEmpty()) {
                    arrAfterSentTemp.add(prevStr);
                    dntListPerLineTemp.add(joinList("▁", dntStack));
                    dntStack = new ArrayList<>();
                    prevStr = "";
                }
            }

            lineAfterSent = joinList(" ", arrAfterSentTemp);
            dnt = dntListPerLineTemp;
        }

        Map<String, Object> processedLineInfo = new HashMap<>();
        processedLineInfo.put("line", lineAfterSent);
        processedLineInfo.put("dntListPerLine", dnt);

        return processedLineInfo;
    }

    public static Map<String, Object> buildOutputLines(List linesOut, List<List> dntLists, Map<String, String> dntInLines, String tgtLang, String srcLang) {
        Map<String, Object> output = new HashMap<>();
        List dntList1 = new ArrayList<>();
        List linesOut1 = new ArrayList<>();
        // Row i pairs linesOut[i] with dntLists[i], and transpose drops a final row that has no
        // partner.
        List temp = TextUtils2.transpose(linesOut, dntLists);
        try {
            for (List product : (List<List>) temp) {
                String line = String.valueOf(product.get(0));
                if ("fa".equals(tgtLang) || "fa".equals(srcLang)) {
                    // When either language is "fa", a placeholder whose digit is separated by a
                    // space is rewritten into the padded ▁#*@$1 form.
                    line = line.replace("#*@$ 1", " ▁#*@$1 ");
                }
                List dnt = new ArrayList();
                // A missing or non-list DNT entry becomes an empty list, which sends
                // segmentWithDnt down the branch that builds entries from the line itself.
                if (product.get(1) instanceof List) {
                    dnt = (List) product.get(1);
                }
                Map lineInfo = TextUtils2.segmentWithDnt(line, dnt, dntInLines);
                List dntListPerLine = new ArrayList();
                if (lineInfo.get("dntListPerLine") instanceof List) {
                    dntListPerLine = (List) lineInfo.get("dntListPerLine");
                }
                dntList1.add(dntListPerLine);
                linesOut1.add(String.valueOf(lineInfo.get("line")));
            }
        } catch (UnsupportedEncodingException e) {
            SmartLog.e("OutVocDnt", "UnsupportedEncodingException :" + e.getMessage());
        }
        output.put("linesOut", linesOut1);
        output.put("dntList", dntList1);
        return output;
    }

    /**
     * 按照键的顺序对映射进行排序。
     *
     * @param mapRegex 输入的映射
     * @return 按照键顺序排序后的映射
     */
    public static Map<String, List<List>> sortByKeyOrder(Map<String, List<List>> mapRegex) {
        // Null or empty input yields a new empty HashMap. Otherwise the result is a TreeMap whose
        // iteration order follows KeyComparator.
        if ( mapRegex == null || mapRegex.size() == 0) {
            return new HashMap<>();
        }

        // 获取键的排序顺序
        TreeMap<String, List<List>> sortedMap = new TreeMap<>(new KeyComparator());
        sortedMap.putAll(mapRegex);

        return sortedMap;
    }

    /**
     * 合并键以 'is_key_start' 开头和 'is_key_end' 结尾的组。
     *
     * @param mapRegex   输入的映射
     * @param isKeyStart 键的开头标识符
     * @param isKeyEnd   键的结尾标识符
     * @param startKey   开头键
     * @param endKey     结尾键
     * @return 合并后的映射
     */
    public static Map<String, List<List>> mergeGroups(Map<String, List<List>> mapRegex, String isKeyStart, String isKeyEnd, String startKey, String endKey) {
        // Updates the lists inside mapRegex in place and returns the same map. Each key starting
        // with isKeyStart, other than startKey, gets the startKey list appended as one nested
        // element. Each key ending with isKeyEnd, other than endKey, likewise gets the endKey
        // list, after the start list when both apply. startKey must be present whenever such a key
        // exists, and the same holds for endKey. An empty start or end list is not appended.
        List<List> keyStart;
        List<List> keyEnd;
        // 遍历每个键值对
        for (Map.Entry<String, List<List>> entry : mapRegex.entrySet()) {
            String key = String.valueOf(entry.getKey());
            // 检查键是否以 'is_key_start' 开头并且不等于开头键
            if (key.startsWith(isKeyStart) && !key.equals(startKey)) {
                // 将开头键的组加入当前键
                keyStart = mapRegex.get(startKey);
                if (!keyStart.isEmpty()) {
                    // The list object itself is added, not its elements, so later changes to the
                    // startKey list show through.
                    mapRegex.get(key).add(keyStart);
                }
            }
            // 检查键是否以 'is_key_end' 结尾并且不等于结尾键
            if (key.endsWith(isKeyEnd) && !key.equals(endKey)) {
                // 将结尾键的组加入当前键
                keyEnd = mapRegex.get(endKey);
                if (!keyEnd.isEmpty()) {
                    mapRegex.get(key).add(keyEnd);
                }
            }
        }
        return mapRegex;
    }

    /**
     * 检查字符串是否为空或仅包含空格字符。
     *
     * @param str 要检查的字符串
     * @return 如果字符串为空或仅包含空格字符返回 true，否则返回 false
     */
    public static boolean isEmpty(String str) {
        // Whitespace-only strings return false here; isBlank handles those.
        return str == null || str.isEmpty();
    }

    public static boolean isBlank(CharSequence str) {
        if (str == null || str.length() == 0) {
            return true;
        }

        int strLen = str.length();
        for (int i = 0; i < strLen; i++) {
            // Uses Character.isWhitespace, so tabs and line breaks also count as blank.
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    public static LocalTranslateSession readFileBytes(String filePath) throws IOException {
        LocalTranslateSession mT2TContext = new LocalTranslateSession();
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(filePath);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Reads the whole file into memory in 10240-byte steps and passes the bytes to
            // LocalTranslateSession.load in one call. The stream is closed even when reading or
            // loading fails.
            byte[] buffer = new byte[10240];
            int count;
            while ((count = inputStream.read(buffer, 0, buffer.length)) > 0) {
                outputStream.write(buffer, 0, count);
            }
            byte[] data = outputStream.toByteArray();
            outputStream.close();
            mT2TContext.load(data);
        } catch (IOException e) {
            throw e;
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return mT2TContext;
    }

    /**
     * Follows the same joining rule as joinArray, for lists.
     */
    public static String joinList(String splitter, List<String> arrayStr) {
        StringBuilder builder = new StringBuilder();
        for (String s : arrayStr) {
            builder.append(s + splitter);
        }
        if (splitter.length() > 0 && builder.length() > splitter.length()) {
            builder.delete(builder.length() - splitter.length(), builder.length());
        }
        return builder.toString();
    }

    /**
     * 从文件中加载行索引。
     *
     * @param filename 文件名
     * @return 行索引的映射
     */
    public static Map<String, String> loadLineIndex(String filename) throws IOException {
        // Maps each line's text to its zero-based line number as a string. For a repeated line the
        // last number wins, so ["a","b","a"] gives a→"2" and b→"1".
        Map<String, String> lineIndex = new HashMap<>(30000);
        InputStream inputStream = null;
        inputStream = new FileInputStream(filename);
        try {
            List<String> lines = readLines(inputStream);
            for (int i = 0; i < lines.size(); i++) {
                String line = lines.get(i);
                lineIndex.put(line, i + "");
            }
        } catch (IOException e) {
            throw e;
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return lineIndex;
    }


    /**
     * 按照目标语言将文本拆分为多个句子。
     *
     * @param tgtlang 目标语言代码
     * @param text    要拆分的文本
     * @return 拆分后的句子列表
     */
    public static Map<String, Object> segmentParagraphs(String tgtlang, List<String> text) {
        List<String> lines = new ArrayList<>();
        List<Integer> pargInfo = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        List<String> subLines;
        String line;

        // One tokenizer serves the whole call. paraInfo gets each line's sentence count, or 0 for
        // an empty line, so the counts sum to lines.size().
        Tokenizer tokenizer = getTokenizer(tgtlang);
        for (String aText : text) {
            line = aText;
            if (line.length() == 0) {
                pargInfo.add(0);
                continue;
            }
            subLines = tokenizer.segment(line);
            lines.addAll(subLines);
            pargInfo.add(subLines.size());
        }

        map.put("lines", lines);
        map.put("paraInfo", pargInfo);
        return map;
    }

}

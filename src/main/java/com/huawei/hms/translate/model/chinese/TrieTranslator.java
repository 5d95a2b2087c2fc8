/*
 * Rewrites Chinese text with a trie keyed by Unicode code points, replacing each dictionary key it
 * matches with the mapped string. reset must create the root before loadDictionaries or addMapping
 * fill it from space- or tab-separated asset files. Until then convert returns its input
 * unchanged. Building and matching both step by code point, so a surrogate pair counts as one
 * character.
 */
package com.huawei.hms.translate.model.chinese;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.huawei.hms.ml.common.utils.SmartLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

//繁简转换 字典树
public class TrieTranslator {
    public TrieNode root;

    public TrieTranslator() {}

    //繁简转换主函数
    public String convert(String inStr) {
        //如果字典树为空，直接返回原字符串
        if (this.root == null) {
            return inStr;
        }

        List<String> stringPairs;
        //如果待转换字符串为空，输出为空
        if (TextUtils.isEmpty(inStr)) {
            stringPairs = new ArrayList<>(0);
        } else {
            List<Integer> codePoints = new ArrayList<>();
            stringPairs = new ArrayList<>();

            toCodePoints(inStr, codePoints);

            // Matching is greedy: node tracks how far the current match has gone, and a piece is
            // emitted as soon as the walk cannot continue. With mapping "ab"->"xy" and input
            // "abc", a and b reach a childless node and "xy" is emitted; c has no child at the
            // root and is copied, giving "xyc".
            TrieNode node = root;
            int i = 0;
            while (i < codePoints.size()) {
                int codePoint = codePoints.get(i).intValue();

                TrieNode nextNode = node.children == null ? null : node.children.get(Integer.valueOf(codePoint));
                //字典树匹配中断
                if (nextNode == null) {
                    if (node == root) {//如果当前节点为根，则数组增长一个字符码位
                        stringPairs.add(new String(Character.toChars(codePoint)));
                        ++i;
                        continue;
                    } else {//如果当前节点不为根，数组增长节点存储的目标字符串（为空时用源字符串），回到根节点
                        // The match ends inside the trie: the node's stored replacement is emitted
                        // and i is not advanced, so the same code point is tried again from the
                        // root.
                        Pair<String, String> pair = node.pair;
                        stringPairs.add(pair.second == null ? pair.first : pair.second);
                        node = root;
                        continue;
                    }
                } else {
                    //下一节点没有子节点时为终止节点，增长数组并回到根节点
                    boolean isTerminal = nextNode.children == null || nextNode.children.size() <= 0;
                    // A childless node ends the match at once; pointing nextNode at root makes the
                    // assignment below restart matching, while i still moves past the consumed
                    // code point.
                    if (isTerminal) {
                        Pair<String, String> pair = nextNode.pair;
                        stringPairs.add(pair.second == null ? pair.first : pair.second);
                        nextNode = root;
                    }
                }
                node = nextNode;
                ++i;
            }
            //当前节点不为根，则数组增加节点处保存的字符串
            if (node != root) {
                // The input ended partway through a match, so the last node's replacement is
                // flushed.
                Pair<String, String> pair = node.pair;
                stringPairs.add(pair.second == null ? pair.first : pair.second);
            }
        }

        //数组转字符串
        return TextUtils2.joinList("", stringPairs);
    }

    //重置当前的字典树
    public void reset() {
        this.root = new TrieNode(null, new HashMap<>());
    }

    //加载字典文件，创建字典树
    public void loadDictionaries(Context context, List<String> filenames) {
        long startTime = System.currentTimeMillis();
        // All files are read in order into one trie; null names are skipped.
        for (String filename : filenames) {
            if (filename == null) {
                continue;
            } else {
                //读取字符存储文件
                InputStream is = null;
                InputStreamReader inputStream = null;
                BufferedReader bufferedReader = null;
                try {
                    is = context.getAssets().open(filename);
                    inputStream = new InputStreamReader(is, "UTF-8");
                    bufferedReader = new BufferedReader(inputStream);
                    String lineBuffer = bufferedReader.readLine();

                    // Each line is split on runs of spaces or tabs; the first token is the key,
                    // the second the value, and any further tokens are ignored.
                    Pattern pattern = Pattern.compile("[ \t]+");

                    while (lineBuffer != null) {
                        String[] temp = pattern.split(lineBuffer);
                        //构建字典树
                        this.addMapping(temp[0], temp[1]);
                        lineBuffer = bufferedReader.readLine();
                    }
                } catch (IOException e) {
                    // An IOException ends only the current file; mappings already added from it
                    // remain, and the loop moves on to the next file.
                    Log.e("TrieTrans", "loadNode IOException :" + e.getMessage());
                } finally {
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (IOException e) {
                            SmartLog.e("TrieTrans", "close failed: " + e.getMessage());
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            SmartLog.e("TrieTrans", "close failed: " + e.getMessage());
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            SmartLog.e("TrieTrans", "close failed: " + e.getMessage());
                        }
                    }
                }
            }
        }
        SmartLog.i("TimePrint", "load node spend time :" +(System.currentTimeMillis()-startTime));
    }

    //将一行字符添加到字典树
    public void addMapping(String key, String value) {
        // Builds the path for the key one code point at a time. Each node created along the way
        // gets the key prefix paired with the value prefix of the same code-point length; for
        // example, key "abc" with value "xy" creates ("a","x") and ("ab","xy"). Nodes that already
        // exist keep their pair.
        TrieNode node = this.root;
        String keyPrefix = "";
        String valuePrefix = "";
        List<Integer> codePoints = new ArrayList<>();
        toCodePoints(value, codePoints);
        int length = key.length();
        int i = 0;
        int charIndex = 0;
        while (charIndex < length) {
            int codePoint;
            int nextIndex = charIndex + 1;
            codePoint = key.charAt(charIndex);

            //如果nextIndex对应的字符是低代理项，则与当前高代理项合并为一个码点
            if (Character.isHighSurrogate((char) codePoint) && nextIndex < length) {
                char lowSurrogate = key.charAt(nextIndex);
                if (Character.isLowSurrogate(lowSurrogate)) {
                    ++nextIndex;
                    codePoint = Character.toCodePoint((char) codePoint, lowSurrogate);
                }
            }
            keyPrefix += new String(Character.toChars(codePoint));

            //值的码位不足时不追加字符
            if (i < codePoints.size()) {
                valuePrefix += new String(Character.toChars(codePoints.get(i)));
            }
            TrieNode child = node.children.get(Integer.valueOf(codePoint));
            if (child == null) {
                node.children.put(Integer.valueOf(codePoint), new TrieNode(new Pair<>(keyPrefix, valuePrefix), new HashMap<>()));
                node = node.children.get(Integer.valueOf(codePoint));
            } else {
                node = child;
            }
            i++;
            charIndex = nextIndex;
        }
        // The final node always receives the full value in place of any prefix pair, so a later
        // mapping with the same key wins.
        node.pair = new Pair<>(keyPrefix, value);
    }



    //词语转码位
    public final void toCodePoints(String value, List<Integer> codePoints) {
        // Appends to codePoints without clearing it, combining surrogate pairs the same way
        // addMapping does.
        int charIndex = 0;
        while (charIndex < value.length()) {
            int nextIndex = charIndex + 1;
            int charNum = value.charAt(charIndex);

            if (Character.isHighSurrogate((char) charNum) && nextIndex < value.length()) {
                char lowSurrogate = value.charAt(nextIndex);
                if (Character.isLowSurrogate(lowSurrogate)) {
                    ++nextIndex;
                    charNum = Character.toCodePoint((char) charNum, lowSurrogate);
                }
            }

            codePoints.add(Integer.valueOf(charNum));
            charIndex = nextIndex;
        }
    }

    /**
     * pair holds the source text and its replacement, and children maps code points to the next
     * node; an empty children map marks the end of a match in convert.
     */
    static class TrieNode {
        public Pair<String, String> pair;
        public Map<Integer, TrieNode> children;

        public TrieNode(Pair<String, String> pair, Map<Integer, TrieNode> children) {
            this.pair = pair;
            this.children = children;
        }
    }
}

/*
 * Stand-in for the vendor's Bolt inference engine (native NMT model runner), which no served
 * package gives. Its model file is a plain table: per line, source piece ids, a tab, target piece
 * ids (more columns are comments). Run skips the first input word (the language tag), maps the
 * source ids up to the end id 2 to target ids, longest table entry first, in either direction of
 * the table, keeping ids it doesn't know, and answers each as its index in the candidate list,
 * ending with the end id, with an attention row (128 wide) per output word.
 */
package com.huawei.noah.bolttranslator;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoltModel {
    public enum a { CPU_HIGH_PERFORMANCE, CPU_LOW_POWER, GPU }

    public enum b { NORMAL, NCHW, NHWC }

    public enum c { UINT32, INT32, FP32 }

    public static final int END = 2;

    public final List<Map<List<Integer>, List<Integer>>> tables = Arrays.asList(new HashMap<>(), new HashMap<>());
    public int longest = 1;

    public BoltModel(String modelPath, a mode, int inputNum, String[] inputNames, int[] n, int[] c, int[] h,
            int[] w, c[] types, b[] formats, int outputNum, String[] outputNames) {
        try {
            for (String line : Files.readAllLines(Paths.get(modelPath), StandardCharsets.UTF_8)) {
                String[] columns = line.split("\t");
                if (columns.length < 2 || line.startsWith("#")) {
                    continue;
                }
                List<Integer> source = ids(columns[0]);
                List<Integer> target = ids(columns[1]);
                tables.get(0).putIfAbsent(source, target);
                tables.get(1).putIfAbsent(target, source);
                longest = Math.max(longest, Math.max(source.size(), target.size()));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Bolt model not loaded: " + modelPath, e);
        }
    }

    public static List<Integer> ids(String column) {
        List<Integer> ids = new ArrayList<>();
        for (String id : column.trim().split(" +")) {
            ids.add(Integer.parseInt(id));
        }
        return ids;
    }

    public BoltResult Run(int inputNum, String[] inputNames, int[] n, int[] c, int[] h, int[] w, c[] types,
            b[] formats, float[][] inputs) {
        List<Integer> source = new ArrayList<>();
        for (int i = 1; i < inputs[0].length && inputs[0][i] != END; i++) {
            source.add((int) inputs[0][i]);
        }
        List<Integer> candidates = new ArrayList<>();
        for (float candidate : inputs[2]) {
            candidates.add((int) candidate);
        }
        List<Integer> words = new ArrayList<>();
        List<Integer> aligned = new ArrayList<>();
        for (int i = 0; i < source.size(); ) {
            List<Integer> found = null;
            int length = Math.min(longest, source.size() - i);
            for (; length > 0; length--) {
                List<Integer> key = source.subList(i, i + length);
                found = tables.get(0).containsKey(key) ? tables.get(0).get(key) : tables.get(1).get(key);
                if (found != null) {
                    break;
                }
            }
            if (found == null) {
                found = source.subList(i, i + 1);
                length = 1;
            }
            for (int id : found) {
                if (candidates.contains(id)) {
                    words.add(candidates.indexOf(id));
                    aligned.add(i + 1);
                }
            }
            i += length;
        }
        words.add(candidates.indexOf(END));
        aligned.add(source.size() + 1);
        float[][] values = new float[2][];
        values[0] = new float[words.size()];
        values[1] = new float[words.size() * 128 + 128];
        for (int i = 0; i < words.size(); i++) {
            values[0][i] = words.get(i);
            values[1][i * 128 + Math.min(aligned.get(i), 127)] = 1.0f;
        }
        return new BoltResult(values, new int[][] {{values[0].length}, {words.size(), 128}},
                new String[] {"decoder_output", "decoder_attention"}, new String[] {"NORMAL", "NORMAL"});
    }

    public void Destructor() {
        tables.get(0).clear();
        tables.get(1).clear();
    }
}

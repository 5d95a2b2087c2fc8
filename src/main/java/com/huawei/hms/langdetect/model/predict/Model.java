package com.huawei.hms.langdetect.model.predict;

import com.huawei.hms.ml.common.utils.SmartLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One language model, loaded from a fastText binary file (little-endian): magic and version, the
 * training arguments (ModelConfig), the dictionary (entry count, word count, label count, token
 * count, pruned count, then each entry as a NUL-terminated UTF-8 string, a long count and a type
 * byte, 0 word or 1 label), a quantization flag, the dense input matrix, a second flag and the
 * dense output matrix. A file that fails to load leaves the classifier null, so predictions fail.
 */
public class Model {
    public static final int MAGIC = 793712314;

    public ModelConfig config;
    public Classifier classifier;
    public Map<String, Integer> wordIds = new HashMap<>();
    public List<String> labels = new ArrayList<>();
    public int wordCount;

    public Model(String path) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r"); FileChannel channel = file.getChannel()) {
            MappedByteBuffer buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            if (buffer.getInt() != MAGIC) {
                throw new IOException("not a model file");
            }
            buffer.getInt();
            config = new ModelConfig(buffer);
            int size = buffer.getInt();
            wordCount = buffer.getInt();
            long[] labelCounts = new long[buffer.getInt()];
            buffer.getLong();
            long pruned = buffer.getLong();
            for (int i = 0; i < size; i++) {
                ByteArrayOutputStream word = new ByteArrayOutputStream();
                for (byte b = buffer.get(); b != 0; b = buffer.get()) {
                    word.write(b);
                }
                long count = buffer.getLong();
                if (buffer.get() == 0) {
                    wordIds.put(word.toString("UTF-8"), i);
                } else {
                    labelCounts[labels.size()] = count;
                    labels.add(word.toString("UTF-8"));
                }
            }
            buffer.position(buffer.position() + (int) Math.max(pruned, 0) * 8);
            buffer.get();
            Matrix2 input = new Matrix2();
            input.load(buffer);
            buffer.get();
            Matrix2 output = new Matrix2();
            output.load(buffer);
            Classifier loaded = new Classifier(input, output, config, 0);
            if (config.objective == ModelConfig.Objective.hirarchicalSoftmax) {
                loaded.tree = buildTree(labelCounts);
            }
            classifier = loaded;
        } catch (IOException | RuntimeException e) {
            SmartLog.e("MLKitLangDetect", "load model " + path + " failed: " + e);
        }
    }

    /**
     * Huffman tree over the label counts, which the file keeps in descending order: leaves are the
     * labels, and each new node joins the two lightest nodes left.
     */
    public static List<TreeNode> buildTree(long[] counts) {
        int n = counts.length;
        List<TreeNode> tree = new ArrayList<>();
        for (int i = 0; i < 2 * n - 1; i++) {
            TreeNode node = new TreeNode();
            node.count = i < n ? counts[i] : Long.MAX_VALUE;
            tree.add(node);
        }
        int leaf = n - 1;
        int node = n;
        for (int i = n; i < 2 * n - 1; i++) {
            int[] mini = new int[2];
            for (int j = 0; j < 2; j++) {
                if (leaf >= 0 && tree.get(leaf).count < tree.get(node).count) {
                    mini[j] = leaf--;
                } else {
                    mini[j] = node++;
                }
            }
            tree.get(i).left = mini[0];
            tree.get(i).right = mini[1];
            tree.get(i).count = tree.get(mini[0]).count + tree.get(mini[1]).count;
            tree.get(mini[0]).parent = i;
            tree.get(mini[1]).parent = i;
        }
        return tree;
    }

    /**
     * FNV-1a over the UTF-8 bytes, each byte sign-extended as the model's trainer does.
     */
    public static int hash(String word) throws UnsupportedEncodingException {
        int h = (int) 2166136261L;
        for (byte b : word.getBytes("UTF-8")) {
            h ^= b;
            h *= 16777619;
        }
        return h;
    }

    /**
     * Scores the tokens, followed by the end-of-line token, as one line. Known tokens count by
     * their own row and every run of up to wordNgrams tokens by its hash bucket; the k best labels
     * come back with their probabilities, best first.
     */
    public List<Pair2<Float, String>> predict(String[] tokens, int k) throws UnsupportedEncodingException {
        List<String> line = new ArrayList<>(Arrays.asList(tokens));
        line.add("</s>");
        List<Integer> input = new ArrayList<>();
        List<Integer> hashes = new ArrayList<>();
        for (String token : line) {
            Integer id = wordIds.get(token);
            if (id != null) {
                input.add(id);
            }
            hashes.add(hash(token));
        }
        for (int i = 0; config.bucket > 0 && i < hashes.size(); i++) {
            long h = hashes.get(i);
            for (int j = i + 1; j < hashes.size() && j < i + config.wordNgrams; j++) {
                h = h * 116049371L + hashes.get(j);
                input.add(wordCount + (int) Long.remainderUnsigned(h, config.bucket));
            }
        }
        List<Pair2<Float, Integer>> output = new ArrayList<>();
        classifier.predict(input, k, output, new Vector(classifier.hiddenSize), new Vector(classifier.numClasses));
        List<Pair2<Float, String>> predictions = new ArrayList<>();
        for (Pair2<Float, Integer> pair : output) {
            float score = config.objective == ModelConfig.Objective.hirarchicalSoftmax
                    ? (float) Math.exp(pair.first) : pair.first;
            predictions.add(new Pair2<>(score, labels.get(pair.second)));
        }
        return predictions;
    }
}

/*
 * Scores a bag of feature ids against language classes: predict averages the ids' input rows into
 * a hidden vector, reading them from either a dense matrix or a quantized sparse table. It then
 * ranks classes either by a full softmax over the output rows or by a best-first walk of a binary
 * tree of sigmoid decisions. Results are kept as the top k (score, index) pairs, ordered by
 * scoreComparator. sigmoid and logLookup read 513-entry tables built once in the constructor
 * instead of calling Math each time.
 */
package com.huawei.hms.langdetect.model.predict;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class Classifier {
    /**
     * Entry i holds sigmoid(i * 16 / 512 - 8), so the table covers [-8, 8] in steps of 0.03125 and
     * entry 256 is sigmoid(0) = 0.5.
     */
    public float[] sigmoidTable;
    /**
     * Entry i holds log((i + 1e-5) / 512); the 1e-5 keeps entry 0 finite instead of log 0.
     */
    public float[] logTable;
    public int numClasses;
    public int hiddenSize;
    public Matrix2 inputMatrix;
    public Matrix2 outputMatrix;
    public ModelConfig config;
    /**
     * Indexed by node id; a node whose left and right are both -1 is a leaf, and its id is what
     * searchTree reports.
     */
    public List<TreeNode> tree;
    public ScoreComparator scoreComparator = new ScoreComparator();
    /**
     * Selects inputFeatures and outputFeatures over the dense matrices; the constructor starts it
     * as false.
     */
    public boolean useSparse;
    public SparseLinear inputFeatures;
    public SparseLinear outputFeatures;

    public Classifier(Matrix2 inputMatrix, Matrix2 outputMatrix, ModelConfig config, int seed) {
        float[] hidden = new float[config.hiddenSize];
        Random baseRandom = new Random(seed);
        float[] output = new float[outputMatrix.rows];
        float[] gradient = new float[config.hiddenSize];
        this.inputMatrix = inputMatrix;
        this.outputMatrix = outputMatrix;
        this.config = config;
        this.numClasses = outputMatrix.rows;
        this.hiddenSize = config.hiddenSize;
        this.useSparse = false;
        this.sigmoidTable = new float[513];

        // sigmoid sampled over [-8, 8]
        float range = 8.0f;
        float width = 2 * range;
        // 512 intervals over a width of 16 give a step of 0.03125, so the 513 samples include both
        // endpoints.
        float step = width / 512.0f;

        for (int i = 0; i < 513; i++) {
            float x = i * step - range;
            sigmoidTable[(i)] = (float) (1 / (1 + Math.exp(-x)));
        }
        this.logTable = new float[513];
        for (int i = 0; i < 513; i++) {
            logTable[(i)] = (float) Math.log((i + 1e-5f) / 512.0);
        }
    }

    /**
     * Truncates x * 512 to a table index, e.g. 0.5 -> 256 -> log(0.5) ≈ -0.693; inputs above 1
     * return log 1 = 0, and x must not be negative.
     */
    public float logLookup(float x) {
        if (x > 1.0f) {
            return 0.0f;
        } else {
            return logTable[(int) (x * 512)];
        }
    }

    /**
     * Appends to output without clearing it first; hiddenVector must have hiddenSize entries, and
     * on the dense softmax path outputVector must match the output matrix rows.
     */
    public void predict(List<Integer> input, int k, List<Pair2<Float, Integer>> output, Vector hiddenVector, Vector outputVector) {
        Preconditions.check(k > 0);
        if (output instanceof ArrayList) {
            ((ArrayList) output).ensureCapacity(k + 1);
        }
        Preconditions.check(hiddenVector.size == hiddenSize);

        // The hidden vector is reused across calls, so it is zeroed before the rows are summed
        // into it.
        int feat_size = hiddenVector.size;
        for (int i = 0; i < feat_size; ++i) {
            hiddenVector.values[i] = 0.0f;
        }
        Iterator<Integer> iterator = input.iterator();
        int row_index = 0;

        while (iterator.hasNext()) {
            row_index = iterator.next();
            if (useSparse) {
                // add the dequantized input row, scaled if the features carry scales
                SparseLinear features = inputFeatures;
                float scale = 1.0f;
                if (features.hasScales) {
                    QuantizedMatrix scaleWeights = features.scaleWeights;
                    scale = scaleWeights.values[scaleWeights.offset(0, features.scaleIndices.get(row_index).shortValue())];
                }
                QuantizedMatrix w = features.weights;
                List<Short> idxs = features.indices;
                // A row is split into numGroups slices of groupWidth floats, with the last slice
                // lastGroupWidth wide; each slice is the codebook vector chosen by code
                // indices[numGroups * row_index + g].
                int width = w.groupWidth;
                List<Short> idxsList = idxs.subList(w.numGroups * row_index, idxs.size());
                for (int g = 0; g < w.numGroups; g++) {
                    int offset = w.offset(g, idxsList.get(g).shortValue());
                    if (g == w.numGroups - 1) {
                        width = w.lastGroupWidth;
                    }
                    for (int j = 0; j < width; j++) {
                        int index = w.groupWidth * g + j;
                        float current = hiddenVector.get(index);
                        hiddenVector.set(index, w.values[offset + j] * scale + current);
                    }
                }
            } else {
                Matrix2 matrix = inputMatrix;
                // Each id must be a valid row of the dense input matrix, otherwise
                // IllegalArgumentException is thrown.
                Preconditions.check(hiddenVector.size == matrix.cols);
                Preconditions.check(row_index >= 0);
                Preconditions.check(row_index < matrix.rows);
                for (int i = 0; i < matrix.cols; i++) {
                    hiddenVector.values[i] += matrix.get(row_index, i);
                }
            }
        }
        // Turns the sum into an average; an empty input makes this infinite and every hidden value
        // NaN, so at least one id is needed.
        float normalizer = 1.0f / input.size();
        feat_size = hiddenVector.size;
        for (int i = 0; i < feat_size; i++) {
            hiddenVector.values[i] *= normalizer;
        }
        if (config.objective == ModelConfig.Objective.hirarchicalSoftmax) {
            // The root of a tree with numClasses leaves and numClasses - 1 internal nodes has
            // index 2 * numClasses - 2; the walk starts from log-probability 0.
            searchTree(k, 2 * numClasses - 2, 0.0f, output, hiddenVector);
        } else {
            if (useSparse && config.sparseFlag == 1) {
                SparseLinear sparse = outputFeatures;
                for (int i = 0; i < outputVector.size; i++) {
                    outputVector.values[i] = sparse.dot(hiddenVector, i);
                }
            } else {
                outputVector.multiplyInto(outputMatrix, hiddenVector);
            }
            // Subtracting the maximum before exp prevents overflow without changing the result:
            // logits [2, 1] give [1, 0.368], z = 1.368 and probabilities [0.731, 0.269].
            float max = outputVector.get(0);
            for (int i = 1; i < numClasses; i++) {
                max = Math.max(outputVector.get(i), max);
            }
            float z = 0.0f;
            for (int i = 0; i < numClasses; i++) {
                outputVector.set(i, (float) Math.exp(outputVector.get(i) - max));
                z += outputVector.get(i);
            }
            for (int i = 0; i < numClasses; i++) {
                outputVector.set(i, outputVector.get(i) / z);
            }
            for (int i = 0; i < numClasses; i++) {
                // Adds a class when fewer than k are kept or its probability is not below the last
                // kept entry, then re-sorts and drops the last entry once the list holds more than
                // k.
                if (output.size() != k || !(outputVector.get(i) < output.get(output.size() - 1).first)) {
                    output.add(new Pair2<>(outputVector.get(i), i));
                    Collections.sort(output, scoreComparator);
                    if (output.size() > k) {
                        Collections.sort(output, scoreComparator);
                        output.remove(output.size() - 1);
                    }
                }
            }
        }
        Collections.sort(output, scoreComparator);
    }

    /**
     * Depth-first walk that carries the summed log-probability of the path; once k results exist,
     * a subtree scoring below the last kept entry is skipped, because each further step only adds
     * a log term of about zero or less.
     */
    public void searchTree(int k, int node, float score, List<Pair2<Float, Integer>> output, Vector hiddenVector) {
        if (output.size() == k && score < output.get(output.size() - 1).first) {
            return;
        }
        if (tree.get(node).left == -1 && tree.get(node).right == -1) {
            output.add(new Pair2<>(score, node));
            Collections.sort(output, scoreComparator);
            if (output.size() > k) {
                Collections.sort(output, scoreComparator);
                output.remove(output.size() - 1);
            }
        } else {
            // Internal node n uses output row n - numClasses, and its sigmoid is the probability
            // of going right, so the left child adds log(1 - p) and the right child adds log(p).
            float score3 = sigmoid(useSparse && config.sparseFlag == 1
                    ? outputFeatures.dot(hiddenVector, node - numClasses) : outputMatrix.rowDot(hiddenVector, node - numClasses));
            float score2 = logLookup(1.0f - score3) + score;
            score3 = logLookup(score3);
            searchTree(k, tree.get(node).left, score2, output, hiddenVector);
            searchTree(k, tree.get(node).right, score3 + score, output, hiddenVector);
        }
    }

    /**
     * Clamps outside [-8, 8]; otherwise the index is (x + 8) * 32 truncated, e.g. x = 0 -> 256 ->
     * 0.5 and x = 8 -> 512, the last entry.
     */
    public float sigmoid(float x) {
        if (x < -8.0f) {
            return 0.0f;
        } else if (x > 8.0f) {
            return 1.0f;
        } else {
            return sigmoidTable[(int) ((x + 8.0f) * 512.0f / 8.0f / 2.0f)];
        }
    }
}

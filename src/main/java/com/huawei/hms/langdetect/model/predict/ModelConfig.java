package com.huawei.hms.langdetect.model.predict;

import java.nio.ByteBuffer;

/**
 * The training arguments stored at the head of a model file, of which prediction needs the
 * hidden size, the loss, the word n-gram length and the hash bucket count.
 */
public class ModelConfig {
    public enum Objective {
        hirarchicalSoftmax, negativeSampling, softmax, oneVsAll
    }

    public int hiddenSize;
    public int wordNgrams;
    public Objective objective;
    public int bucket;
    /**
     * 1 when the output layer is quantized; the models read here are dense.
     */
    public int sparseFlag = 0;

    /**
     * Reads, in file order: dim, window, epochs, min count, negatives, word n-grams, loss (1 to
     * 4), model kind, bucket, min and max char n-gram, learning-rate update rate (ints) and the
     * sampling threshold (a double).
     */
    public ModelConfig(ByteBuffer buffer) {
        hiddenSize = buffer.getInt();
        buffer.getInt();
        buffer.getInt();
        buffer.getInt();
        buffer.getInt();
        wordNgrams = buffer.getInt();
        objective = Objective.values()[buffer.getInt() - 1];
        buffer.getInt();
        bucket = buffer.getInt();
        buffer.getInt();
        buffer.getInt();
        buffer.getInt();
        buffer.getDouble();
    }
}

/*
 * Linear layer stored as codebook codes: row i is rebuilt from the numGroups codes that start at
 * indices[numGroups * i], each naming a code vector in the weights codebook. The row can also be
 * multiplied by a per-row scale taken from group 0 of scaleWeights. dot multiplies the rebuilt row
 * with a vector, and load reads this layout from a stream.
 */
package com.huawei.hms.langdetect.model.predict;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SparseLinear {
    static {
        SparseLinear.class.getSimpleName();
    }

    public int scaleCount = 0;
    public int indexCount = 0;

    public List<Short> indices;
    public List<Short> scaleIndices;
    public QuantizedMatrix weights;
    public QuantizedMatrix scaleWeights;
    public boolean hasScales = false;

    public SparseLinear() {
    }

    /**
     * With 2 groups, groupWidth 3 and lastGroupWidth 2, row 4 reads codes indices[8] and
     * indices[9] and covers vector positions 0-2 and 3-4.
     */
    public float dot(Vector vector, int i) {
        float scale = 1.0f;
        if (hasScales) {
            scale = scaleWeights.values[scaleWeights.offset(0, scaleIndices.get(i).shortValue())];
        }
        QuantizedMatrix w = weights;
        float sum = 0.0f;
        int width = w.groupWidth;
        List<Short> rowIndices = indices.subList(w.numGroups * i, indices.size());
        for (int g = 0; g < w.numGroups; g++) {
            int offset = w.offset(g, rowIndices.get(g).shortValue());
            if (g == w.numGroups - 1) {
                width = w.lastGroupWidth;
            }
            for (int j = 0; j < width; j++) {
                sum += vector.get((w.groupWidth * g) + j) * w.values[offset + j];
            }
        }
        return sum * scale;
    }

    /**
     * Stream order: a flag int (1 enables scales), scaleCount, one int that is read and skipped,
     * indexCount, indexCount shorts, and the weights codebook; with scales enabled, scaleCount
     * shorts and the scale codebook follow. A null stream returns at once and leaves the defaults
     * unchanged.
     */
    public void load(InputStream in) throws IOException {
        if (in == null) {
            return;
        }
        StreamReader streamReader = new StreamReader();
        int flag = -1;
        if (StreamReader.readFully(in, streamReader.intBytes)) {
            flag = streamReader.bytesToInt(streamReader.intBytes);
        } else {
            throw new IOException("readInt IOException");
        }
        this.hasScales = flag == 1;
        this.scaleCount = streamReader.readInt(in);
        streamReader.readInt(in);
        this.indexCount = streamReader.readInt(in);
        this.indices = new ArrayList<>(Collections.nCopies(indexCount, (short)0));
        for (int i = 0; i < this.indexCount; i++) {
            this.indices.set(i, streamReader.readShort(in));
        }
        this.weights = new QuantizedMatrix();
        this.weights.load(in);
        if (this.hasScales) {
            this.scaleIndices = new ArrayList<>(Collections.nCopies(scaleCount, (short)0));
            for (int i=0; i < this.scaleCount; i++) {
                this.scaleIndices.set(i, streamReader.readShort(in));
            }
            this.scaleWeights = new QuantizedMatrix();
            this.scaleWeights.load(in);
        }
    }
}

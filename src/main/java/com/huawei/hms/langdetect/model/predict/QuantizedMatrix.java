/*
 * Codebook table for quantized weights: each group holds 256 code vectors, each groupWidth floats
 * wide except in the last group, which uses lastGroupWidth. offset finds where a code's vector
 * starts in values, and load reads the header and the floats from a stream.
 */
package com.huawei.hms.langdetect.model.predict;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class QuantizedMatrix {
    static {
        SparseLinear.class.getSimpleName();
    }

    public int numCodebooks;
    public int numGroups;
    public int groupWidth;
    public int lastGroupWidth;
    public float[] values;

    public QuantizedMatrix() {
    }

    /**
     * With groupWidth 4, lastGroupWidth 2 and 3 groups, group 1 code 5 starts at (256 + 5) * 4 =
     * 1044, and group 2 code 5 starts at 2 * 256 * 4 + 5 * 2 = 2058.
     */
    public int offset(int group, int code) {
        if (group == numGroups - 1) {
            return (group * 256 * groupWidth) + (code * lastGroupWidth);
        }
        return (group * 256 + code) * groupWidth;
    }

    public void load(InputStream in) throws IOException {
        StreamReader streamReader = new StreamReader();
        this.numCodebooks = streamReader.readInt(in);
        this.numGroups = streamReader.readInt(in);
        this.groupWidth = streamReader.readInt(in);
        this.lastGroupWidth = streamReader.readInt(in);

        // numCodebooks * 256 floats at 4 bytes each; readFully must fill all of them, otherwise
        // load throws IOException.
        int length = numCodebooks * 256 * 4;
        streamReader.buffer = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
        streamReader.bytes = new byte[length];
        values = new float[numCodebooks * 256];
        float[] dst = values;

        if (StreamReader.readFully(in, streamReader.bytes)) {
            streamReader.buffer.clear();
            streamReader.buffer.put(streamReader.bytes).flip();
            streamReader.buffer.asFloatBuffer().get(dst);
        } else {
            throw new IOException("readFloat IOException");
        }
    }
}

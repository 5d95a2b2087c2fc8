/*
 * Dense row-major float matrix: element (i, j) is stored at data[i * cols + j], so in a 2 x 3
 * matrix element (1, 2) is data[5]. load fills it from a mapped buffer, and get and rowDot read it
 * for the classifier.
 */
package com.huawei.hms.langdetect.model.predict;

import java.nio.MappedByteBuffer;

public class Matrix2 {
    public float[] data = null;
    public int rows = 0;
    public int cols = 0;

    public Matrix2() {
    }

    public float get(int i, int j) {
        return data[i * cols + j];
    }

    /**
     * Dot product of row i with vector; the vector length must equal cols and i must be a valid
     * row.
     */
    public float rowDot(Vector vector, int i) {
        Preconditions.check(vector.size == cols);
        Preconditions.check(i >= 0 && i < rows);
        float sum = 0.0f;
        for (int j = 0; j < cols; j++) {
            sum += data[i * cols + j] * vector.values[j];
        }
        return sum;
    }

    /**
     * Reads rows and cols as 64-bit values narrowed to int, then rows * cols floats, all from the
     * buffer's current position and in its current byte order.
     */
    public void load(MappedByteBuffer ds) {
        rows = (int) ds.getLong();
        cols = (int) ds.getLong();


        int totalRows = rows * cols;
        long totalSize = totalRows;

        data = new float[totalRows];

        for (int i = 0; i < totalSize; i++) {
            data[i] = ds.getFloat();
        }

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Matrix [core_=");
        if (data != null) {
            sb.append("[");


            // Prints at most the top-left 10 x 10 block, then trims the trailing comma.
            for (int i = 0; i < rows && i < 10; i++) {
                for (int j = 0; j < cols && j < 10; j++) {
                    sb.append(data[i * cols + j]);
                    sb.append(",");
                }
            }

            sb.setLength(sb.length() - 1);
            sb.append("]");
        } else {
            sb.append("null");
        }
        sb.append(", row=");
        sb.append(rows);
        sb.append(", columns=");
        sb.append(cols);
        sb.append("]");
        return sb.toString();
    }
}

/*
 * Fixed-size float vector with unchecked get and set. multiplyInto overwrites it with matrix times
 * vector after checking that matrix.rows == size and matrix.cols == vector.size, and toString
 * joins the values with single spaces.
 */
package com.huawei.hms.langdetect.model.predict;

public class Vector {
    public float[] values;
    public int size;

    public Vector(int size) {
        this.size = size;
        this.values = new float[size];
    }

    public float get(int i) {
        return values[i];
    }

    public void set(int i, float value) {
        values[i] = value;
    }

    public void multiplyInto(Matrix2 matrix, Vector vector) {
        Preconditions.check(matrix.rows == size);
        Preconditions.check(matrix.cols == vector.size);
        for (int i = 0; i < size; i++) {
            values[i] = 0.0f;
            for (int j = 0; j < matrix.cols; j++) {
                values[i] = values[i] + (matrix.data[(i * matrix.cols) + j] * vector.values[j]);
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (float f : values) {
            sb.append(f);
            sb.append(' ');
        }
        // The guard means an empty vector returns an empty string instead of trimming.
        if (sb.length() > 1) {
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }
}

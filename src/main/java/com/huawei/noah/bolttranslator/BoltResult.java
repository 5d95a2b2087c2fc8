/*
 * Bundles model output arrays (float values, dimension lists, names and data formats) exactly as
 * passed to the constructor, plus a helper that turns one dimension list into an element count.
 */
package com.huawei.noah.bolttranslator;

import com.huawei.hms.ml.common.utils.KeepOriginal;

@KeepOriginal
public class BoltResult {

    public int[][] output_dimensions;
    public float[][] output_values;
    public String[] output_names;
    public String[] output_dataformat;

    public BoltResult(float[][] output_values, int[][] output_dimensions, String[] output_names,
            String[] output_dataformat) {
        this.output_values = output_values;
        this.output_dimensions = output_dimensions;
        this.output_names = output_names;
        this.output_dataformat = output_dataformat;
    }

    // Product of the dimensions up to the first zero entry
    public static int calculateLength(int[] dimensions) {
        // Starting at 0 lets the first dimension replace the length instead of multiplying by
        // zero. For {2, 3, 0, 5} it yields 2, then 6, then stops at the 0, and an empty array or
        // one starting with 0 gives 0.
        int length = 0;
        for (int dimension : dimensions) {
            if (dimension == 0) {
                break;
            }
            if (length == 0) {
                length = dimension;
            } else {
                length *= dimension;
            }
        }
        return length;
    }

    public float[][] getResultData() {
        return this.output_values;
    }

    public String[] getResultDataFormat() {
        return this.output_dataformat;
    }

    public int[][] getResultDimension() {
        return this.output_dimensions;
    }

    public String[] getResultName() {
        return this.output_names;
    }
}

/*
 * Runs a native sequence model over a batch of id sequences. The constructor only stores the path
 * and config, and loadModel builds the model from the fixed three-input description in the
 * parallel arrays below. decodeIds then feeds each sequence to the model with its positions and
 * the array matcher.a returns, and maps the model's output indices back through that third array.
 */
package com.huawei.hms.translate.model.chinese;

import com.huawei.hms.ml.common.utils.SmartLog;
import com.huawei.hms.mlkit.translate.IdMatcher;
import com.huawei.noah.bolttranslator.BoltModel;
import com.huawei.noah.bolttranslator.BoltResult;

import java.util.ArrayList;
import java.util.List;

public class BoltModelWrapper {

    /**
     * Null until loadModel runs, so loadModel must be called before decodeIds.
     */
    public BoltModel model;

    public String modelPath;

    public BoltModel.a modelConfig;

    /**
     * The input arrays are parallel: index 0 describes encoder_words, 1 encoder_positions and 2
     * shortlist, and inputCount gives their length.
     */
    public int inputCount = 3;

    public int outputCount = 1;

    public String[] inputNames = {"encoder_words", "encoder_positions", "shortlist"};

    public String[] outputNames = {"decoder_output"};

    public int[] inputDims = {1, 1, 1};

    /**
     * These sizes are used only at load time; decodeIds passes the actual lengths of each call
     * instead.
     */
    public int[] inputSizes = {128, 128, 30000};

    public int[] inputStrides = {1, 1, 1};

    public int[] inputLimits = {1, 1, 1};

    public BoltModel.c[] inputTypes = {
        BoltModel.c.UINT32, BoltModel.c.UINT32, BoltModel.c.UINT32
    };

    public BoltModel.b[] inputFormats = {
        BoltModel.b.NORMAL, BoltModel.b.NORMAL, BoltModel.b.NORMAL
    };

    public BoltModelWrapper(String modelPath, BoltModel.a modelConfig) {
        this.model = null;
        this.modelPath = modelPath;
        this.modelConfig = modelConfig;
    }

    public List<int[]> decodeIds(List<float[]> inputs, IdMatcher matcher) {
        List<int[]> valueList = new ArrayList<>();

        for (float[] input : inputs) {
            float[] shortlist = matcher.a(input);

            // Positions run from 0 to n-1 as floats, e.g. an input of length 4 gives [0, 1, 2, 3].
            float[] positionsBuffer = new float[input.length];

            for (int j = 0; j < input.length; j++) {
                positionsBuffer[j] = j;
            }

            float[][] inputArray = new float[3][];
            inputArray[0] = input;
            inputArray[1] = positionsBuffer;
            inputArray[2] = shortlist;

            int[] realSizes = {input.length, input.length, shortlist.length};

            BoltResult boltResult =
                model.Run(
                    inputCount,
                    inputNames,
                    inputDims,
                    realSizes,
                    inputStrides,
                    inputLimits,
                    inputTypes,
                    inputFormats,
                    inputArray);
            // A null result skips that input, so the returned list can be shorter than inputs and
            // stop lining up with it by index.
            if (boltResult != null) {
                float[][] result = boltResult.getResultData();

                int[] value = new int[result[0].length];
                for (int j = 0; j < result[0].length; j++) {
                    // Each output value indexes the third input, e.g. a third input of [7, 42, 99]
                    // and an output of [2, 0] give ids [99, 7].
                    value[j] = (int) shortlist[(int) result[0][j]];
                }

                valueList.add(value);
            }
        }

        return valueList;
    }

    public void loadModel() {
        SmartLog.d("CenterBoltModelWapper", TextBuilder.of("Load Model:").append(modelPath).toString());
        long startTime = System.currentTimeMillis();
        this.model =
            new BoltModel(
                modelPath,
                modelConfig,
                inputCount,
                inputNames,
                inputDims,
                inputSizes,
                inputStrides,
                inputLimits,
                inputTypes,
                inputFormats,
                outputCount,
                outputNames);
        long useTime = System.currentTimeMillis() - startTime;
        SmartLog.i(
            "TimePrint",
            TextBuilder.of("CenterBoltModelWapper: loadBoltModel spend: ").append(useTime).append(" ms").toString());
    }
}

/*
 * Runs the loaded LangDetector on text, logs how long prediction took, and returns an array of
 * only those predictions whose getLogProb value passes the threshold.
 */
package com.huawei.hms.langdetect.model.predict;

import com.huawei.hms.ml.common.utils.SmartLog;

import java.util.ArrayList;
import java.util.List;

public class Detector {
    public LangDetector model;
    public boolean loaded = false;

    public Detector() {
    }

    public Prediction[] detect(String text, int maxResult, float threshold) {
        long detectStartTime = System.currentTimeMillis();
        List<Prediction> predictionsList = model.predict(text, maxResult);
        long detectEndTime = System.currentTimeMillis();
        SmartLog.d("MLLangDetect", "predict spend: " + (detectEndTime - detectStartTime) + " ms");
        List<Prediction> results = new ArrayList<>();
        for (Prediction prediction : predictionsList) {
            float logProb = prediction.getLogProb();
            // A value is kept only if it is at least threshold and above 0.01; a NaN value passes
            // the first test but fails the second, so it is dropped.
            if (!(logProb < threshold) && (logProb > 0.01)) {
                results.add(prediction);
            }
        }

        Prediction[] predictions = new Prediction[results.size()];
        int i = 0;
        for (Prediction prediction : results) {
            predictions[i++] = prediction;
        }

        return predictions;
    }
}

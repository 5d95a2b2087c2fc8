package com.huawei.hms.langdetect.model.predict;

import com.huawei.hms.ml.language.common.langdetect.LangDetectFrameParcel;
import com.huawei.hms.ml.language.common.langdetect.LangDetectOptionsParcel;
import com.huawei.hms.ml.language.common.langdetect.LangDetectParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the process-wide detector that LangDetectDelegateImpl loads and unloads.
 */
public class DetectorRegistry {
    public Detector detector;
    public boolean loaded = false;

    /**
     * The frame's text and result count and the options' threshold go to the detector; its
     * predictions come back in its order.
     */
    public List<LangDetectParcel> detect(LangDetectFrameParcel frame, LangDetectOptionsParcel options) {
        List<LangDetectParcel> results = new ArrayList<>();
        for (Prediction prediction : detector.detect(frame.text, frame.maxResults, options.threshold)) {
            results.add(new LangDetectParcel(prediction.getLabel(), prediction.getLogProb()));
        }
        return results;
    }

    public static final class Holder {
        public static final DetectorRegistry instance = new DetectorRegistry();
    }
}

package com.huawei.hms.langdetect.model.predict;

import java.util.Locale;

/**
 * One model result: a score and a language label. The label is public because LangDetector
 * rewrites it to zh-HK.
 */
public class Prediction {
    public float logProb;
    public String label;

    /**
     * Prediction
     *
     * @param logProb log probability of the label
     * @param label language label
     */
    public Prediction(float logProb, String label) {
        this.logProb = logProb;
        this.label = label;
    }

    /**
     * get label
     *
     * @return label
     */
    public String getLabel() {
        return label;
    }

    /**
     * get logProb
     *
     * @return logProb
     */
    public float getLogProb() {
        return logProb;
    }

    @Override
    public String toString() {
        // Locale.ENGLISH keeps a dot as the decimal mark under any default locale.
        return String.format(Locale.ENGLISH, "logProb = %f, label = %s", logProb, label);
    }
}

/*
 * Holds the list of per-text detection results carried in the data section of a remote detection
 * response.
 */
package com.huawei.hms.mlsdk.langdetect.cloud.bo;

import com.huawei.hms.ml.common.utils.KeepOriginal;

import java.util.ArrayList;
import java.util.List;

/**
 * Data object.
 *
 */
public class RemoteDetectData {
    /**
     * Starts as an empty list, so a default-built instance returns an empty list rather than null.
     */
    @KeepOriginal
    public List<RemoteDetectResult> detectedResults = new ArrayList<>();

    /**
     * Get data
     * @return Data
     */
    public List<RemoteDetectResult> getDetectedResults() {
        return detectedResults;
    }

}

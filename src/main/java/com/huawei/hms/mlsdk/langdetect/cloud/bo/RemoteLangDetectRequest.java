/*
 * Request body listing the texts to send for remote detection, one content entry per text.
 */
package com.huawei.hms.mlsdk.langdetect.cloud.bo;

import com.huawei.hms.ml.common.utils.KeepOriginal;

import java.util.ArrayList;
import java.util.List;

/**
 * Remote service request.
 *
 */
public class RemoteLangDetectRequest {
    @KeepOriginal
    public List<RemoteLangDetectReqContent> contents = new ArrayList<>();

    /**
     * Replaces the list reference outright, so later changes to the caller's list show up in this
     * request.
     */
    public void setContents(List<RemoteLangDetectReqContent> contents) {
        this.contents = contents;
    }
}

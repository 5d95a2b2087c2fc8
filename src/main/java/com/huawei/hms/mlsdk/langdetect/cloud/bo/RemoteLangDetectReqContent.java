/*
 * Pairs one text to detect with an id, forming a single entry of a remote detection request.
 */
package com.huawei.hms.mlsdk.langdetect.cloud.bo;

import com.huawei.hms.ml.common.utils.KeepOriginal;

/**
 * Request content object.
 *
 */
public class RemoteLangDetectReqContent {

    @KeepOriginal
    public String id;

    @KeepOriginal
    public String text;

    public RemoteLangDetectReqContent(String id, String text) {
        this.id = id;
        this.text = text;
    }
}

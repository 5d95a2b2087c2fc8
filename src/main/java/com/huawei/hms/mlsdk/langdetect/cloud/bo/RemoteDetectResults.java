package com.huawei.hms.mlsdk.langdetect.cloud.bo;

import com.huawei.hms.ml.common.utils.KeepOriginal;

/**
 * RemoteDetectResults object.
 *
 */
public class RemoteDetectResults {

    /**
     * All three fields default to null. retMsg has no getter and is read directly as a field.
     */
    @KeepOriginal
    public RemoteDetectData data;

    @KeepOriginal
    public String retCode;

    @KeepOriginal
    public String retMsg;

    /**
     * Get data
     * @return Data
     */
    public RemoteDetectData getData() {
        return data;
    }

    /**
     * Get remote service returns an error code.
     * @return Remote service returns an error code.
     */
    public String getRetCode() {
        return retCode;
    }

}

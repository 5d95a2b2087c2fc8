/*
 * Stand-in for the vendor ML SDK's MLException: a failed ML call with its error code.
 */
package com.huawei.hms.mlsdk.common;

public class MLException extends Exception {
    public final int errCode;

    public MLException(String message, int errCode) {
        super(message);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}

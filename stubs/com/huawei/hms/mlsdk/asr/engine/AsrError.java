/*
 * Stand-in for the vendor ML SDK's speech engine error (AsrError): a code, a finer code and a
 * message.
 */
package com.huawei.hms.mlsdk.asr.engine;

public class AsrError {
    private final int errorCode;
    private final int subErrorCode;
    private final String message;

    public AsrError(int errorCode, int subErrorCode, String message) {
        this.errorCode = errorCode;
        this.subErrorCode = subErrorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSubErrorCode() {
        return subErrorCode;
    }

    public String getMessage() {
        return message;
    }
}

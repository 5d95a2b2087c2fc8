/*
 * Stand-in for the vendor ML SDK's TTS error body: {"code":"…","message":"…"}.
 */
package com.huawei.hms.mlsdk.synthesis;

public class CloudError {
    public String code;
    public String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}

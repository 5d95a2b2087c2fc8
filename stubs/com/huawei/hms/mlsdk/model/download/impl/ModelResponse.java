/*
 * Stand-in for the vendor ML SDK's ModelResponse: the model service's answer to a model query.
 */
package com.huawei.hms.mlsdk.model.download.impl;

public class ModelResponse {
    public final int code;
    public final String responseBody;

    public ModelResponse(int code, String responseBody) {
        this.code = code;
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}

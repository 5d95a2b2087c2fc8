/*
 * Stand-in for the vendor network kit's hwhttp Response: a successful answer.
 */
package com.huawei.hms.framework.network.restclient.hwhttp;

public class Response {
    private final ResponseBody body;

    public Response(ResponseBody body) {
        this.body = body;
    }

    public ResponseBody getBody() {
        return body;
    }
}

/*
 * Stand-in for the vendor network kit's hwhttp ResponseBody: the bytes of an answer.
 */
package com.huawei.hms.framework.network.restclient.hwhttp;

public class ResponseBody {
    private final byte[] bytes;

    public ResponseBody(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] bytes() {
        return bytes;
    }
}

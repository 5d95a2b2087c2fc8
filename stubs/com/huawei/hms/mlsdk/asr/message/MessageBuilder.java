/*
 * Stand-in for the vendor speech engine's MessageBuilder: starts a log message.
 */
package com.huawei.hms.mlsdk.asr.message;

public class MessageBuilder {
    public static StringBuilder build(String start) {
        return new StringBuilder(start);
    }
}

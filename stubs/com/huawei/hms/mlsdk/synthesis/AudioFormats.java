/*
 * Stand-in for the vendor ML SDK's audio format table: the cloud stand-in answers every voice with
 * 16 kHz 16-bit mono PCM, format 2.
 */
package com.huawei.hms.mlsdk.synthesis;

public class AudioFormats {
    public static int forPerson(String person) {
        return 2;
    }
}

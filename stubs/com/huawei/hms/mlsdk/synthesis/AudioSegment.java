/*
 * Stand-in for the vendor ML SDK's audio segment header. In the stream each segment is six
 * big-endian ints (errorCode, replyType, start and length of the text range, dataLength, moreFlag)
 * followed by dataLength bytes of audio.
 */
package com.huawei.hms.mlsdk.synthesis;

public class AudioSegment {
    public final int errorCode;
    public final int replyType;
    public final int start;
    public final int length;
    public final int dataLength;
    public final int moreFlag;

    public AudioSegment(int errorCode, int replyType, int start, int length, int dataLength, int moreFlag) {
        this.errorCode = errorCode;
        this.replyType = replyType;
        this.start = start;
        this.length = length;
        this.dataLength = dataLength;
        this.moreFlag = moreFlag;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getReplyType() {
        return replyType;
    }

    public int getStart() {
        return start;
    }

    public int getLength() {
        return length;
    }

    public int getDataLength() {
        return dataLength;
    }

    public int getMoreFlag() {
        return moreFlag;
    }
}

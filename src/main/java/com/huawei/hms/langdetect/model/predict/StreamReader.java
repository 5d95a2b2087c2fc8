/*
 * Decodes little-endian values from an InputStream using reused scratch arrays. readFully fills a
 * whole array or reports end of stream, and readInt and readShort turn a short read into an
 * IOException.
 */
package com.huawei.hms.langdetect.model.predict;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads little-endian ints and shorts from a model stream. buffer and bytes are left for the
 * caller to size for a run of floats.
 */
public class StreamReader {
    /**
     * Scratch arrays reused on every call, so their contents are overwritten each time.
     */
    public final byte[] intBytes = new byte[4];
    public final byte[] shortBytes = new byte[2];
    public ByteBuffer buffer;
    public byte[] bytes;

    public int bytesToInt(byte[] source) {
        return ByteBuffer.wrap(source).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    public int readInt(InputStream in) throws IOException {
        if (!readFully(in, intBytes)) {
            throw new IOException("readInt IOException");
        }
        return bytesToInt(intBytes);
    }

    /**
     * Returns a boxed Short, not a primitive.
     */
    public Short readShort(InputStream in) throws IOException {
        if (!readFully(in, shortBytes)) {
            throw new IOException("readShort IOException");
        }
        return ByteBuffer.wrap(shortBytes).order(ByteOrder.LITTLE_ENDIAN).getShort();
    }

    public static boolean readFully(InputStream in, byte[] b) throws IOException {
        int off = 0;
        while (off < b.length) {
            // read may return fewer bytes than asked for, hence the loop. A -1 at end of stream
            // gives false and leaves the array partly filled.
            int n = in.read(b, off, b.length - off);
            if (n < 0) {
                return false;
            }
            off += n;
        }
        return true;
    }
}

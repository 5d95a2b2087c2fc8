/*
 * Input stream wrapper reused through a shared queue: obtain polls a pooled instance or makes one
 * and points it at the given stream, and release clears the stream and saved error and offers the
 * instance back. read and skip never throw; an IOException is stored and turned into -1 or 0, so
 * callers check getException after reading. Other methods delegate and throw, and all need a
 * stream set, so a released instance must not be used until obtained again.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * An InputStream implementation that obtains instances from a pool and keeps read errors
 * instead of throwing them.
 */
public class RecyclableInputStream extends InputStream {

    public static final Queue<RecyclableInputStream> POOL = Pools.createQueue(0);

    public InputStream wrapped;
    public IOException exception;

    public static RecyclableInputStream obtain(InputStream toWrap) {
        RecyclableInputStream result;
        // Both obtain and release lock the queue itself, since it is shared by every instance.
        synchronized (POOL) {
            result = POOL.poll();
        }
        if (result == null) {
            result = new RecyclableInputStream();
        }
        result.setStream(toWrap);
        return result;
    }

    public void setStream(InputStream toWrap) {
        wrapped = toWrap;
    }

    public IOException getException() {
        return exception;
    }

    public void release() {
        wrapped = null;
        exception = null;
        synchronized (POOL) {
            POOL.offer(this);
        }
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    @Override
    public void mark(int readlimit) {
        wrapped.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    @Override
    public int read() {
        try {
            return wrapped.read();
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public int read(byte[] buffer) {
        try {
            return wrapped.read(buffer);
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) {
        try {
            return wrapped.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        wrapped.reset();
    }

    @Override
    public long skip(long byteCount) {
        try {
            return wrapped.skip(byteCount);
        } catch (IOException e) {
            exception = e;
            return 0;
        }
    }

    @Override
    public int available() throws IOException {
        return wrapped.available();
    }
}

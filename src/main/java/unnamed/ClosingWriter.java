/*
 * Extends StreamCodec.Writer so that closing it ends the codec's stream, identified by the codec's
 * own id.
 */
package unnamed;

import java.io.IOException;

/**
 * Finishes the underlying exchange when closed.
 */
public class ClosingWriter extends StreamCodec.Writer {
    public final HttpStream httpStream;
    public final ExchangeCodec writer;

    public ClosingWriter(HttpStream httpStream, boolean contentLength, ByteSource source, ByteSink sink,
                  ExchangeCodec codec) {
        super(contentLength, source, sink);
        this.httpStream = httpStream;
        this.writer = codec;
    }

    @Override
    public void close() throws IOException {
        // Passes true, the codec's id, -1 and null to endStream; the base writer's close is not
        // invoked here.
        this.writer.endStream(true, this.writer.getId(), -1L, null);
    }
}

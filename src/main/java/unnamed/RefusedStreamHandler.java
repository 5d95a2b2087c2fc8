package unnamed;

import java.io.IOException;

/**
 * Stream listener that closes each refused stream with the REFUSED_STREAM error code.
 */
public class RefusedStreamHandler extends Http2Session.StreamListener {
    @Override
    public void refuseStream(StreamHandle stream) throws IOException {
        stream.close(StreamErrorCode.REFUSED_STREAM);
    }
}

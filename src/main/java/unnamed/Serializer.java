/*
 * Abstract writer of content into an output buffer, with one shared static instance.
 */
package unnamed;

import java.io.IOException;

public abstract class Serializer {

    public static Serializer instance;

    public abstract void write(OutputBuffer buffer) throws IOException;
}

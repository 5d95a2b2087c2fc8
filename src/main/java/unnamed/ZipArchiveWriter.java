/*
 * An archive writer that makes entries carrying the password and a Unix mode, and routes every
 * write through the three-argument form to the base class.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class ZipArchiveWriter extends ArchiveWriterBase<ArchiveEntry> {

    public ZipArchiveWriter(ArchiveSink sink, EntryParameters parameters,
                            char[] password) throws IOException, ArchiveException {
        super(sink, parameters, password);
    }

    @Override
    public ArchiveEntry createEntry(OutputStream stream,
                                       EntryParameters parameters, char[] password) throws IOException, ArchiveException {
        long unixMode = getUnixMode(parameters);
        ArchiveEntry entry = new ArchiveEntry(password, unixMode);
        startEntry(entry.getStream());
        return entry;
    }

    public final long getUnixMode(EntryParameters parameters) {
        if (parameters.hasAttributes()) {
            // With attributes, the mode's low 16 bits move to the upper half, where zip external
            // attributes keep Unix modes; 0x81A4 becomes 0x81A40000. Without attributes the
            // default mode is used unshifted.
            return (FileUtil.attributesToMode(parameters.getAttributes()) & 0xFFFFL) << 16;
        }
        return parameters.getDefaultMode();
    }

    @Override
    public void write(int b) throws IOException {
        // Only the low 8 bits of b are written, as a single byte.
        write(new byte[]{(byte) b});
    }

    @Override
    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public void write(byte[] b, int off, int len)
            throws IOException {
        super.write(b, off, len);
    }
}

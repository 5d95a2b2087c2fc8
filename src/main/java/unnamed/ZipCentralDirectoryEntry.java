/*
 * Data holder for one central-directory record of a ZIP archive; the constructor tags it with
 * ZipRecordType.CENTRAL_DIRECTORY. A reader or writer fills in the name, compression method, extra
 * and comment bytes, disk number and offset, then reads them back through the getters. In the ZIP
 * format this offset points at the entry's local header.
 */
package unnamed;

public class ZipCentralDirectoryEntry extends ZipRecord {
    public byte[] comment;
    public int compressionMethod;
    public int diskNumber;
    public byte[] extra;
    public String fileName;
    /**
     * Internal attributes default to 0 and have no getter in this class.
     */
    public int internalAttributes = 0;
    public long offset;

    public ZipCentralDirectoryEntry() {
        setRecordType(ZipRecordType.CENTRAL_DIRECTORY);
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setComment(byte[] comment) {
        this.comment = comment;
    }

    public void setCompressionMethod(int compressionMethod) {
        this.compressionMethod = compressionMethod;
    }

    public void setExtra(byte[] extra) {
        this.extra = extra;
    }

    public void setInternalAttributes(int internalAttributes) {
        this.internalAttributes = internalAttributes;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setDiskNumber(int diskNumber) {
        this.diskNumber = diskNumber;
    }

    public int getCompressionMethod() {
        return this.compressionMethod;
    }

    /**
     * Returns the stored array itself, not a copy, so the caller's changes show up in the entry.
     */
    public byte[] getComment() {
        return this.comment;
    }

    /**
     * toString uses getEntryName from ZipRecord, not this class's fileName, so the two can differ.
     */
    @Override
    public String toString() {
        return getEntryName();
    }

    public String getFileName() {
        return this.fileName;
    }

    public long getOffset() {
        return this.offset;
    }

    public int getDiskNumber() {
        return this.diskNumber;
    }
}

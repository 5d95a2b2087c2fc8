package unnamed;

public class ZipLocalFileEntry extends ZipRecord
{

    /**
     * Set the encrypted entry.
     */
    public void setEncrypted(boolean encrypted)
    {
        this.encrypted = encrypted;
    }

    /**
     * @return entry is encrypted or not
     */
    public boolean isEncrypted()
    {
        return encrypted;
    }

    public ZipLocalFileEntry()
    {
        // Each new entry is typed as a local file header. encrypted starts false.
        setRecordType(ZipRecordType.LOCAL_FILE_HEADER);
    }

    public boolean encrypted;
}

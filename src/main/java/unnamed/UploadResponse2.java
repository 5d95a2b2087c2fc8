package unnamed;

public class UploadResponse2 {

    /**
     * Bound to the attachId key of the upload response JSON.
     */
    @JsonName("attachId")
    public String attachId;

    public String getAttachId() {
        return attachId;
    }
}

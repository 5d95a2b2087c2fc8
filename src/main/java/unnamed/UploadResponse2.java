/*
 * Holds the attachId that Gson reads from an upload response's JSON.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class UploadResponse2 {

    @SerializedName("attachId")
    public String attachId;

    public String getAttachId() {
        return attachId;
    }
}

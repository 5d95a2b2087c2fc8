/*
 * Stand-in for the vendor feedback SDK's answer to a log upload request (feedback/uploadInfo):
 * resultCode 0 with the upload id (data) and the parts to send (patchList), or 200002 with the
 * part count the server allows (patchPolicy).
 */
package unnamed;

import java.util.List;

public class UploadInfoResponse {
    private int resultCode;
    private String message;
    private String data;
    private UploadPatchPolicyList patchPolicy;
    private List<String> patchList;

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public UploadPatchPolicyList getPatchPolicy() {
        return patchPolicy;
    }

    public List<String> getPatchList() {
        return patchList;
    }
}

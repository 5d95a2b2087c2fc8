/*
 * Holds a patch policy's number, version and size as strings under the JSON names patchNum,
 * patchVer and patchSize; only patchNum has a getter, and toString prints all three.
 */
package unnamed;

import androidx.annotation.NonNull;

public class UploadPatchPolicyList {
    @JA("patchNum")
    private String patchNum;

    @JA("patchVer")
    private String patchVersion;

    @JA("patchSize")
    private String patchSize;

    /**
     * getPatchNum
     *
     * @return String
     */
    public String getPatchNum() {
        return patchNum;
    }

    @NonNull
    @Override
    public String toString() {
        return "UploadPatchPolicyList{" + "patchVer='" + patchVersion + '\''
            + ", patchNum='" + patchNum + '\''
            + ", patchSize='" + patchSize + '\'' + '}';
    }

}

/*
 * Gson-serialized body for a log upload: the app id and the device fields (model, ROM, EMUI and OS
 * versions) come from FaqSdk string lookups at construction, the caller supplies the shaSN value
 * and country code, and upload time and file flag are set later by setters.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.huawei.phoneservice.faq.base.util.FaqSdk;

public class LogUploadRequest {
    /**
     * A field initializer runs before the constructor body, so the app id is filled even though
     * the constructor never assigns it.
     */
    @SerializedName(value = "appID")
    public String appId = FaqSdk.getSdk().getSdk("logServerAppId");

    @SerializedName(value = "model")
    public String model;

    @SerializedName(value = "romVersion")
    public String romVersion;

    @SerializedName(value = "emuiVersion")
    public String emuiVersion;

    @SerializedName(value = "osVersion")
    public String osVersion;

    @SerializedName(value = "countryCode")
    public String countryCode;

    @SerializedName(value = "uploadTime")
    public String uploadTime;

    @SerializedName(value = "shaSN")
    public String shaSN;

    @SerializedName(value = "fileUniqueFlag")
    public String fileUniqueFlag;

    public LogUploadRequest(String imei, String countryCode) {
        // The constructor's imei argument is what goes out under the shaSN JSON key.
        this.shaSN = imei;
        this.model = FaqSdk.getSdk().getSdk("model");
        this.romVersion = FaqSdk.getSdk().getSdk("romVersion");
        this.emuiVersion = FaqSdk.getSdk().getSdk("emuiVersion");
        this.osVersion = FaqSdk.getSdk().getSdk("osVersion");
        this.countryCode = countryCode;
    }

    public void setFileUniqueFlag(String fileUniqueFlag) {
        this.fileUniqueFlag = fileUniqueFlag;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }
}

/*
 * Holds the device details sent with a log upload, which Gson serializes under the JSON keys named
 * in each @SerializedName. Most values are read from the FAQ SDK's key-value settings when the
 * object is built. The caller supplies the serial value and the country code, and sets the file
 * flag afterwards.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.huawei.phoneservice.faq.base.util.FaqSdk;

public class DeviceLogInfo {
    @SerializedName("appID")
    public String appId = FaqSdk.getSdk().getSdk("logServerAppId");

    @SerializedName("countryCode")
    public String countryCode;

    @SerializedName("emuiVersion")
    public String emuiVersion;

    @SerializedName("fileUniqueFlag")
    public String fileUniqueFlag;

    @SerializedName("model")
    public String model;

    @SerializedName("osVersion")
    public String osVersion;

    @SerializedName("patchVer")
    public String patchVersion;

    @SerializedName("romVersion")
    public String romVersion;

    @SerializedName("shaSN")
    public String shaSn;

    public DeviceLogInfo(String deviceEnSn, String countryCode) {
        this.shaSn = deviceEnSn;
        this.model = FaqSdk.getSdk().getSdk("model");
        this.romVersion = FaqSdk.getSdk().getSdk("romVersion");
        this.emuiVersion = FaqSdk.getSdk().getSdk("emuiVersion");
        this.osVersion = FaqSdk.getSdk().getSdk("osVersion");
        this.countryCode = countryCode;
        // The patch version is fixed at "0" rather than read from the SDK.
        this.patchVersion = "0";
    }

    /**
     * This is the only field not filled at construction, so it stays null until this is called;
     * Gson omits null fields by default.
     */
    public void setFileUniqueFlag(String fileUniqueFlag) {
        this.fileUniqueFlag = fileUniqueFlag;
    }
}

package unnamed;

import com.huawei.phoneservice.faq.base.util.FaqSdk;

public class DeviceLogInfo {
    @JsonField("appID")
    public String appId = FaqSdk.getSdk().getSdk("logServerAppId");

    @JsonField("countryCode")
    public String countryCode;

    @JsonField("emuiVersion")
    public String emuiVersion;

    @JsonField("fileUniqueFlag")
    public String fileUniqueFlag;

    @JsonField("model")
    public String model;

    @JsonField("osVersion")
    public String osVersion;

    @JsonField("patchVer")
    public String patchVersion;

    @JsonField("romVersion")
    public String romVersion;

    @JsonField("shaSN")
    public String shaSn;

    public DeviceLogInfo(String deviceEnSn, String countryCode) {
        // Stored as passed, with no change here.
        this.shaSn = deviceEnSn;
        this.model = FaqSdk.getSdk().getSdk("model");
        this.romVersion = FaqSdk.getSdk().getSdk("romVersion");
        this.emuiVersion = FaqSdk.getSdk().getSdk("emuiVersion");
        this.osVersion = FaqSdk.getSdk().getSdk("osVersion");
        this.countryCode = countryCode;
        // The patch version is always "0".
        this.patchVersion = "0";
    }

    /**
     * The value stays null until this is called.
     */
    public void setFileUniqueFlag(String fileUniqueFlag) {
        this.fileUniqueFlag = fileUniqueFlag;
    }
}

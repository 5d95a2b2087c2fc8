package unnamed;

import com.huawei.phoneservice.faq.base.util.FaqSdk;

import java.io.Serializable;

/**
 * Device snapshot serialized under the JsonField names. Values are read once, when the object is
 * constructed.
 */
public class AppDeviceInfo implements Serializable {
    /**
     * 设备型号
     */
    @JsonField("model")
    public String model;
    /**
     * 发布版本号
     */
    @JsonField("romVersion")
    public String romVersion;
    /**
     * emui版本号
     */
    @JsonField("emuiVersion")
    public String emuiVersion;
    /**
     * android版本号
     */
    @JsonField("osVersion")
    public String osVersion;
    /**
     * sn号摘要
     */
    @JsonField("shaSN")
    public String shaSn;
    /**
     * 国家码
     */
    @JsonField("countryCode")
    public String countryCode;
    /**
     * appId
     */
    @JsonField("appID")
    public String appId = FaqSdk.getSdk().getSdk("logServerAppId");

    /**
     * AppDeviceInfo
     *
     * @param shaSn      sn
     * @param countryCode code
     */
    public AppDeviceInfo(String shaSn, String countryCode) {
        // appId is set by its field initializer before this body runs. shaSn is stored exactly as
        // passed, with no digest computed here.
        this.shaSn = shaSn;
        this.model = FaqSdk.getSdk().getSdk("model");
        this.romVersion = FaqSdk.getSdk().getSdk("romVersion");
        this.emuiVersion = FaqSdk.getSdk().getSdk("emuiVersion");
        this.osVersion = FaqSdk.getSdk().getSdk("osVersion");
        this.countryCode = countryCode;
    }
}

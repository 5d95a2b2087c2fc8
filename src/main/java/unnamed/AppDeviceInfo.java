package unnamed;

import com.google.gson.annotations.SerializedName;
import com.huawei.phoneservice.faq.base.util.FaqSdk;

import java.io.Serializable;

/**
 * Device snapshot serialized under the SerializedName names. Values are read once, when the object is
 * constructed.
 */
public class AppDeviceInfo implements Serializable {
    /**
     * 设备型号
     */
    @SerializedName("model")
    public String model;
    /**
     * 发布版本号
     */
    @SerializedName("romVersion")
    public String romVersion;
    /**
     * emui版本号
     */
    @SerializedName("emuiVersion")
    public String emuiVersion;
    /**
     * android版本号
     */
    @SerializedName("osVersion")
    public String osVersion;
    /**
     * sn号摘要
     */
    @SerializedName("shaSN")
    public String shaSn;
    /**
     * 国家码
     */
    @SerializedName("countryCode")
    public String countryCode;
    /**
     * appId
     */
    @SerializedName("appID")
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

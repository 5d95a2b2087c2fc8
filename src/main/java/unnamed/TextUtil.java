package unnamed;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

/**
 * The messages shown for engine error codes.
 */
public class TextUtil {
    /**
     * Translation and model errors: -2 no offline package, 2 no on-device engine, 5 empty or
     * invalid input, 9 quota used up, 15 and 19 refused credentials.
     */
    public static String getErrorMessage(int code) {
        switch (code) {
            case -2:
                return ResourceUtil.getString(R.string.app_error_no_package);
            case 2:
                return ResourceUtil.getString(R.string.app_error_offline);
            case 5:
                return ResourceUtil.getString(R.string.app_error_empty_text);
            case 9:
                return ResourceUtil.getString(R.string.app_error_quota);
            case 15:
            case 19:
                return ResourceUtil.getString(R.string.app_error_auth);
            default:
                return ResourceUtil.getString(R.string.app_error_translate);
        }
    }

    public static String getDetectErrorMessage(int code) {
        return code == 2 ? ResourceUtil.getString(R.string.app_error_offline)
                : ResourceUtil.getString(R.string.app_error_detect);
    }

    /**
     * Read-aloud errors: 2 no on-device voice, 104 no network.
     */
    public static String getDownloadErrorMessage(int code) {
        switch (code) {
            case 2:
                return ResourceUtil.getString(R.string.app_error_offline_voice);
            case 104:
                return ResourceUtil.getString(R.string.base_net_error);
            default:
                return ResourceUtil.getString(R.string.app_error_speak);
        }
    }
}

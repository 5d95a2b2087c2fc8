package unnamed;

import android.app.Activity;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

/**
 * Checks for a newer version of the app. The app market's update service is outside the app and
 * not reachable here, so the installed version is always the latest; asked from the Mine tab,
 * the user is told so.
 */
public class DialogHelper {
    public static void checkUpdate(Activity activity, boolean showLatest) {
        if (showLatest) {
            ToastUtil.show(activity.getString(R.string.app_update_latest));
        }
    }
}

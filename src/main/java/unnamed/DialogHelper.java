package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

/**
 * Checks for a newer version of the app. The app market's update service is outside the app and
 * not reachable here, so the installed version is always the latest; asked from the Mine tab,
 * the user is told so. An instance is the photo screen's notice that no text could be recognised
 * or translated; its button closes it.
 */
public class DialogHelper extends BaseDialog {
    public static void checkUpdate(Activity activity, boolean showLatest) {
        if (showLatest) {
            ToastUtil.show(activity.getString(R.string.app_update_latest));
        }
    }

    public void show(Activity activity) {
        createDialog(activity, R.layout.app_layout_dialog_photo_fail);
        getDialog().findViewById(R.id.tv_confirm).setOnClickListener(view -> dismiss());
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        getDialog().setOnDismissListener(listener);
    }
}

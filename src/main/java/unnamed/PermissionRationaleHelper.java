/*
 * Handles a permission after it has been denied. If the system says a rationale should be shown,
 * nothing is done. Otherwise a dialog explaining the permission is built and made non-cancelable.
 * It has a cancel button and a go-to-settings button, and a PermissionCallback carrying the finish
 * flag is attached. The rationale flag is returned to the caller either way.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

/**
 * Shows a dialog leading to the settings when no rationale should be shown for a permission.
 */
public class PermissionRationaleHelper {
    public static boolean handleDeniedPermission(Activity activity, String permission, boolean finish) {
        // The platform returns false both before the first request and after the user chose not to
        // be asked again. This code treats false as the case that needs the settings dialog.
        boolean rationale = activity.shouldShowRequestPermissionRationale(permission);
        if (!rationale) {
            CommonDialogFragment commonDialogFragment = new CommonDialogFragment();
            String title;
            String description;
            switch (permission) {
                case Manifest.permission.CAMERA:
                    title = activity.getString(R.string.app_string_permission_camera_dialog_title);
                    description = activity.getString(R.string.app_string_permission_camera_dialog_des);
                    commonDialogFragment.showDialog(activity, title,
                            description,
                            activity.getString(R.string.app_wel_cancel),
                            activity.getString(R.string.app_string_permission_dialog_go_setting)
                    );
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    title = activity.getString(R.string.app_string_permission_record_dialog_title);
                    description = activity.getString(R.string.app_string_permission_record_dialog_des);
                    commonDialogFragment.showDialog(activity, title,
                            description,
                            activity.getString(R.string.app_wel_cancel),
                            activity.getString(R.string.app_string_permission_dialog_go_setting)
                    );
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                // Read and write storage share one title, description and dialog.
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    title = activity.getString(R.string.app_string_permission_storage_dialog_title);
                    description = activity.getString(R.string.app_string_permission_storage_dialog_des);
                    commonDialogFragment.showDialog(activity, title,
                            description,
                            activity.getString(R.string.app_wel_cancel),
                            activity.getString(R.string.app_string_permission_dialog_go_setting)
                    );
                    break;
                // Any other permission gets no showDialog call, yet the fragment is still set
                // non-cancelable and given the listener below.
                default:
                    break;
            }
            commonDialogFragment.setDialogCancelable(false);
            commonDialogFragment.setOnButtonClickListener(
                    new PermissionCallback(activity, finish));
        }
        // True means no dialog was built here; false means the dialog path was taken.
        return rationale;
    }
}

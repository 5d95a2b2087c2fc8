package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The buttons of the denied-permission dialog: the right one opens the app's system settings, the
 * left one gives up; with finish, either closes the screen too.
 */
public class PermissionCallback implements TabDialogListener {
    public final Activity activity;
    public final boolean finish;

    public PermissionCallback(Activity activity, boolean finish) {
        this.activity = activity;
        this.finish = finish;
    }

    @Override
    public void onShow(Dialog dialog) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        // The return from the settings comes back as request 165, on which the camera view opens
        // the camera if the permission is now granted.
        ActivityNavigator.startActivityForResult(activity, intent, 165);
        if (finish) {
            activity.finish();
        }
    }

    @Override
    public void onDismiss(Dialog dialog) {
        dialog.dismiss();
        if (finish) {
            activity.finish();
        }
    }
}

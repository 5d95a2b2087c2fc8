package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

/**
 * Tells an account in the minors' age group that the service is not open to it.
 */
public class AgeGateHelper {
    public AlertDialog dialog;

    public void show(Activity activity) {
        if (dialog == null || dialog.getOwnerActivity() != activity) {
            dialog = new AlertDialog.Builder(activity)
                    .setMessage(R.string.app_age_gate_message)
                    .setPositiveButton(R.string.app_age_gate_ok, null)
                    .create();
            dialog.setOwnerActivity(activity);
        }
        dialog.show();
    }
}

/*
 * Shows one dialog at a time with the given layout, in the app's custom dialog style; each create
 * dismisses the previous dialog first.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

/**
 * A plain dialog with a layout, created anew on each show.
 */
public class BaseDialog {
    public Dialog dialog;

    public void createDialog(Context context, int layoutId) {
        // Otherwise the old dialog would stay on screen with its reference lost.
        dismiss();
        dialog = new Dialog(context, R.style.base_style_dialog_custom);
        dialog.setContentView(layoutId);
        dialog.show();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

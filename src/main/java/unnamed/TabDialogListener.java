/*
 * Callbacks for a dialog being shown and dismissed, each receiving that dialog.
 */
package unnamed;

import android.app.Dialog;

public interface TabDialogListener {
    void onShow(Dialog dialog);

    void onDismiss(Dialog dialog);
}

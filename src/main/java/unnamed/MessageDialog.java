/*
 * Builds a plain platform AlertDialog from text stored in the fragment's arguments, so instances
 * should come from create rather than the constructor.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

/**
 * A dialog with one message and an OK button.
 */
public class MessageDialog extends BaseDialogFragment {
    public static MessageDialog create(String message) {
        MessageDialog dialog = new MessageDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        // Arguments are kept across fragment recreation, such as on rotation, so the message
        // survives it.
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null listener on the positive button means a tap only closes the dialog.
        return new AlertDialog.Builder(requireContext())
                .setMessage(requireArguments().getString("message"))
                .setPositiveButton(R.string.app_confirm, null)
                .create();
    }
}

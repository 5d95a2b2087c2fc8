package unnamed;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog fragment shown under its class name.
 */
public class BaseDialogFragment2 extends DialogFragment {
    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }
}

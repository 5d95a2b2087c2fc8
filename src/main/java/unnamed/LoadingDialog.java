package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * The progress dialog that screens show while they wait.
 */
public class LoadingDialog extends DialogFragment {
    public static final String TAG = "LoadingDialog";

    public void show(FragmentManager manager) {
        if (!isAdded()) {
            // Added at once, so that a dismissDialog right after it finds the dialog to dismiss.
            showNow(manager, TAG);
        }
    }

    public void setDismissible(boolean dismissible) {
        setCancelable(dismissible);
    }

    public void dismissDialog() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ProgressBar(inflater.getContext());
    }
}

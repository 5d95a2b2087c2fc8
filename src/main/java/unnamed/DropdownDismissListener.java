/*
 * When the dropdown closes, updates three pieces of the owner's state through static setters. It
 * marks the owner dismissed, stamps the time in wall-clock milliseconds and clears the showing
 * flag.
 */
package unnamed;

import android.widget.AutoCompleteTextView;

/**
 * Records the dismissal of the dropdown in its {@link AutoCompleteController}.
 */
public class DropdownDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final AutoCompleteController owner;

    public DropdownDismissListener(AutoCompleteController owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        AutoCompleteController.setDismissed(owner, true);
        AutoCompleteController.setLastDismissTime(owner, System.currentTimeMillis());
        AutoCompleteController.setShowing(owner, false);
    }
}

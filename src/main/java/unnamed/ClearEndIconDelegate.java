/*
 * Helper bound to a TextInputLayout that can detach both the click and the long-click listener of
 * its end icon.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

public class ClearEndIconDelegate extends BaseTextInputHelper {
    public ClearEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void clearEndIconListeners() {
        // Passing null removes each listener outright rather than installing a no-op.
        this.textInputLayout.setEndIconOnClickListener(null);
        this.textInputLayout.setEndIconOnLongClickListener(null);
    }
}

/*
 * Clears a TextInputLayout's end icon by setting its click listener, drawable and content
 * description each to null.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

public class EndIconResetHelper extends BaseTextInputHelper {

    public EndIconResetHelper(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void resetEndIcon() {
        textInputLayout.setEndIconOnClickListener(null);
        textInputLayout.setEndIconDrawable(null);
        textInputLayout.setEndIconContentDescription(null);
    }
}

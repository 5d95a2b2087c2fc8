/*
 * An input filter that accepts an edit only when the resulting text parses as an int no greater
 * than maxValue.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

public class MaxValueInputFilter implements InputFilter {
    public int maxValue;

    public MaxValueInputFilter(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            StringBuilder sb = new StringBuilder(dest);
            // Builds the text as it would read after the edit. With dest "12", the cursor at the
            // end and source "3", it checks 123.
            sb.replace(dstart, dend, source.subSequence(start, end).toString());
            if (Integer.parseInt(sb.toString()) <= this.maxValue) {
                // Returning null keeps the input as typed, while an empty string drops the
                // inserted characters.
                return null;
            }
            return "";
        } catch (NumberFormatException e) {
            return "";
        }
    }
}

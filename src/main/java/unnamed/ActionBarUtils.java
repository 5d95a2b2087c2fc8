package unnamed;

import android.app.ActionBar;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Action bar settings of the feedback screens.
 */
public final class ActionBarUtils {
    public static void setHomeAsUpEnabled(ActionBar actionBar, boolean enabled) {
        actionBar.setDisplayHomeAsUpEnabled(enabled);
    }

    public static void setHomeButtonEnabled(ActionBar actionBar, boolean enabled) {
        actionBar.setHomeButtonEnabled(enabled);
    }

    public static void setTitle(ActionBar actionBar, CharSequence title) {
        actionBar.setTitle(title);
    }

    /**
     * A long title keeps to one line and ends in an ellipsis.
     */
    public static void applyTitleView(ActionBar actionBar, TextView title) {
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
    }
}

package unnamed;

import android.text.TextUtils;

import java.util.Locale;

/**
 * The layout direction that a locale's script reads in.
 */
public final class LayoutDirectionUtil {
    public static int getLayoutDirection(Locale locale) {
        return TextUtils.getLayoutDirectionFromLocale(locale);
    }
}

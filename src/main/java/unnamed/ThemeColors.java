/*
 * Color helpers that scale or set alpha and composite colors through ColorMath. Others look up
 * theme colors through ThemeAttrs, some with a fallback when nothing resolves.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

/**
 * Utility class for resolving theme color
 */

public class ThemeColors {

    public static int withAlpha(int color, int alpha) {
        int originalColorAlpha = Color.alpha(color);
        // Scales the existing alpha rather than replacing it. For example, alpha 200 with alpha
        // 128 gives 200*128/255 = 100 after integer division.
        int newAlpha = (originalColorAlpha * alpha / 255);

        return ColorMath.setAlpha(color, newAlpha);
    }

    public static int compositeColors(int background, int foreground, float opacity) {
        // The foreground's own alpha is multiplied by opacity and rounded, e.g. 255 * 0.5 = 127.5
        // becomes 128, before it is laid over the background.
        return overlayColor(background,
                ColorMath.setAlpha(foreground, Math.round(Color.alpha(foreground) * opacity)));
    }

    public static int resolveThemeColor(Context context, int themeAttrId, int fallback) {
        TypedValue value = ThemeAttrs.resolve(context, themeAttrId);
        // A null lookup yields the fallback; otherwise the value's raw data field is returned as
        // the color.
        if (value != null) {
            return value.data;
        } else {
            return fallback;
        }
    }

    public static int resolveThemeColorByName(Context context, int themeAttrId, String colorName) {
        return ThemeAttrs.resolveByName(context, themeAttrId, colorName);
    }

    public static int resolveViewThemeColor(View view, int attrId) {
        return ThemeAttrs.resolveColor(view, attrId);
    }

    public static int resolveViewThemeColorOrDefault(View view, int attrId, int fallback) {
        Context context = view.getContext();
        return resolveThemeColor(context, attrId, fallback);
    }

    public static int blendViewColors(View view, int innerColorAttr, int outerColorAttr, float opacity) {
        final int inner = resolveViewThemeColor(view, innerColorAttr);
        final int outer = resolveViewThemeColor(view, outerColorAttr);
        return compositeColors(inner, outer, opacity);
    }

    public static int overlayColor(int topColor, int overlayColor) {
        // The argument order flips here: overlayColor goes first to ColorMath.composite and
        // topColor second. In compositeColors, that puts the faded foreground first and the
        // background second.
        return ColorMath.composite(overlayColor, topColor);
    }
}

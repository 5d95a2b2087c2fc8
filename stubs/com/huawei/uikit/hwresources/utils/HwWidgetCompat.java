/*
 * Stand-in for the vendor UI kit's HwWidgetCompat: gives a widget a context in the kit's theme
 * for it.
 */
package com.huawei.uikit.hwresources.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

public class HwWidgetCompat {
    /** The context as it is when its theme already sets defStyleAttr, else wrapped in themeId. */
    public static Context wrapContext(Context context, int defStyleAttr, int themeId) {
        if (context.getTheme().resolveAttribute(defStyleAttr, new TypedValue(), false)) {
            return context;
        }
        return new ContextThemeWrapper(context, themeId);
    }
}

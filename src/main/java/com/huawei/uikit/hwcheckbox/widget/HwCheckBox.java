/*
 * A standard CheckBox whose context is wrapped with the checkbox theme before reaching the
 * superclass, so its default style attribute resolves against that theme.
 */
package com.huawei.uikit.hwcheckbox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.huawei.uikit.hwresources.utils.HwWidgetCompat;

import unnamed.HwStyleIds;
import unnamed.StyleIds;

public class HwCheckBox extends CheckBox {
    public HwCheckBox(Context context) {
        this(context, null);
    }

    public HwCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, HwStyleIds.hwCheckBoxStyle);
    }

    public HwCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        // The wrap sits inside the super call because nothing may run before it in a constructor.
        super(wrapThemedContext(context, defStyleAttr), attrs, defStyleAttr);
    }

    public static Context wrapThemedContext(Context context, int defStyleAttr) {
        return HwWidgetCompat.wrapContext(context, defStyleAttr, StyleIds.Theme_Emui_HwCheckBox);
    }
}

/*
 * Stand-in for the vendor UI kit's column grid (HwColumnSystem): the width a control of a column
 * type should take on this screen. Type 1, a bottom button, spans the screen between 24 dp
 * margins, up to 360 dp; any other type spans the whole width. The kit's members are called by
 * their short names: b(type) sets the column type, i() gives the suggested width.
 */
package com.huawei.uikit.hwcolumnsystem.widget;

import android.content.Context;
import android.util.DisplayMetrics;

public class HwColumnSystem {
    private final DisplayMetrics metrics;
    private int columnType;

    public HwColumnSystem(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public void b(int columnType) {
        this.columnType = columnType;
    }

    public int i() {
        if (columnType != 1) {
            return metrics.widthPixels;
        }
        int margins = Math.round(2 * 24 * metrics.density);
        return Math.min(metrics.widthPixels - margins, Math.round(360 * metrics.density));
    }
}

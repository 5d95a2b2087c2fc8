/*
 * Stand-in for the vendor UI kit's column grid (HwColumnSystem): the width a control of a column
 * type should take on this screen. Type 1, a bottom button, spans the screen between its margins
 * (24 dp each unless given), up to 360 dp; any other type spans the whole width. The kit's
 * members are called by their short names: b(type) sets the column type, b(context) and
 * a(context, start, end, gutter) take the screen and the margins, i() gives the suggested width
 * and h() the widest the control may be.
 */
package com.huawei.uikit.hwcolumnsystem.widget;

import android.content.Context;
import android.util.DisplayMetrics;

public class HwColumnSystem {
    private DisplayMetrics metrics;
    private int columnType;
    private int margins;

    public HwColumnSystem(Context context) {
        b(context);
    }

    public void b(int columnType) {
        this.columnType = columnType;
    }

    public void b(Context context) {
        metrics = context.getResources().getDisplayMetrics();
        margins = Math.round(2 * 24 * metrics.density);
    }

    public void a(Context context, int startMargin, int endMargin, float gutter) {
        metrics = context.getResources().getDisplayMetrics();
        margins = startMargin + endMargin;
    }

    public int h() {
        return metrics.widthPixels - margins;
    }

    public int i() {
        if (columnType != 1) {
            return metrics.widthPixels;
        }
        return Math.min(metrics.widthPixels - margins, Math.round(360 * metrics.density));
    }
}

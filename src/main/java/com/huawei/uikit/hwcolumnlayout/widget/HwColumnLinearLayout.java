/*
 * LinearLayout whose measured width can be limited by a column system. onMeasure first
 * reinterprets the column type by child count, skips all column work when the type is
 * Integer.MIN_VALUE, otherwise configures the column system, for type 1 sets the first child's
 * minimum width, and then clamps the width spec. setColumnType stores the new type and requests
 * layout across the whole child tree.
 */
package com.huawei.uikit.hwcolumnlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;

import unnamed.StyleableIds;
import unnamed.ColumnLayout;

public class HwColumnLinearLayout extends LinearLayout implements ColumnLayout {
    public HwColumnSystem columnSystem;

    /**
     * Integer.MIN_VALUE when the attribute is absent, which makes onMeasure measure as a plain
     * LinearLayout.
     */
    public int columnType;

    public int endMargin;

    public float gutter;

    public int startMargin;

    /**
     * While false, updateColumns takes the initColumnSystem path and the margins and gutter are
     * not used.
     */
    public boolean useColumnSystem = false;

    public HwColumnLinearLayout(Context context) {
        this(context, null);
    }

    public HwColumnLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwColumnLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        columnSystem = new HwColumnSystem(context);
        TypedArray arr = context.obtainStyledAttributes(attrs, StyleableIds.HwColumnLinearLayout);
        columnType = arr.getInt(StyleableIds.HwColumnLinearLayout_hwColumnType, Integer.MIN_VALUE);
        arr.recycle();
    }

    /**
     * Keeps the column value only when it lies between 0 and the offered width: with 1080 offered,
     * 720 gives 720, while 1200 or -1 gives 1080.
     */
    public final int clampToMaxWidth(int originWidth) {
        int columnWidth = columnSystem.h();
        return (columnWidth < 0 || columnWidth > originWidth) ? originWidth : columnWidth;
    }

    public final void updateMinWidth() {
        View firstView = getChildAt(0);
        if (firstView != null) {
            firstView.setMinimumWidth(columnSystem.i());
        }
    }

    public final void updateColumns(Context context) {
        if (!useColumnSystem) {
            initColumnSystem(getContext());
        } else {
            applyColumnSystem(getContext());
        }
    }

    /**
     * Only leaves get requestLayout and invalidate: childless groups handle themselves, other
     * groups pass the call to each child.
     */
    public final void requestLayoutRecursive(ViewGroup parent) {
        int childCount = parent.getChildCount();
        if (childCount == 0) {
            parent.requestLayout();
            parent.invalidate();
            return;
        }
        for (int i = 0; i < childCount; i++) {
            if (parent.getChildAt(i) instanceof ViewGroup) {
                requestLayoutRecursive((ViewGroup) parent.getChildAt(i));
            } else if (parent.getChildAt(i) != null) {
                parent.getChildAt(i).requestLayout();
                parent.getChildAt(i).invalidate();
            }
        }
    }

    /**
     * Only type 1 is reinterpreted: two or more children give 2, one child keeps 1, none gives
     * Integer.MIN_VALUE. Once 2 or Integer.MIN_VALUE, later calls leave it until setColumnType.
     */
    public final void adjustColumnType() {
        if (columnType != 1) {
            return;
        }
        int childCount = getChildCount();
        if (childCount > 1) {
            columnType = 2;
        } else if (childCount == 1) {
            columnType = 1;
        } else {
            columnType = Integer.MIN_VALUE;
        }
    }

    public final void applyColumnSystem(Context context) {
        columnSystem.b(columnType);
        columnSystem.a(context, startMargin, endMargin, gutter);
    }

    public final void initColumnSystem(Context context) {
        columnSystem.b(columnType);
        columnSystem.b(context);
    }

    /**
     * Reports the internal value 2 as 1.
     */
    public int getColumnType() {
        if (columnType == 2) {
            return 1;
        }
        return columnType;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        adjustColumnType();
        if (columnType == Integer.MIN_VALUE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        updateColumns(getContext());
        if (columnType == 1) {
            updateMinWidth();
        }
        // Only the size is clamped; the measure mode is kept.
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(clampToMaxWidth(specSize), specMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
        requestLayoutRecursive(this);
    }
}

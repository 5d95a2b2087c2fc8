/*
 * Stand-in for the vendor feedback SDK's FeedbackCITListView: its lists, a RecyclerView.
 */
package com.huawei.phoneservice.feedback.mvp.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class FeedbackCITListView extends RecyclerView {
    public FeedbackCITListView(Context context) {
        super(context);
    }

    public FeedbackCITListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

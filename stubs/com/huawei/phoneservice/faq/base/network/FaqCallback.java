/*
 * Stand-in for the vendor feedback SDK's FaqCallback: one server call's answer, parsed into
 * clazz, or its error. FeedbackCommonManager calls onResult on the main thread.
 */
package com.huawei.phoneservice.faq.base.network;

import android.app.Activity;

public abstract class FaqCallback<T> {
    public final Class<T> clazz;
    public final Activity activity;

    public FaqCallback(Class<T> clazz, Activity activity) {
        this.clazz = clazz;
        this.activity = activity;
    }

    public abstract void onResult(Throwable error, T result);
}

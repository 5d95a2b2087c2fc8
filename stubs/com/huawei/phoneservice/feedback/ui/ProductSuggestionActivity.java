/*
 * Stand-in for the vendor feedback SDK's ProductSuggestionActivity: the feedback form for a
 * product suggestion, which has no problem type. Its helpers have the obfuscated names its
 * callers use: ga() hides the keyboard, k(activity) sends the form, l(activity) is the cache of
 * unsent forms and d(activity) the submit state (0 when no submit is paused).
 */
package com.huawei.phoneservice.feedback.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.huawei.phoneservice.feedbackcommon.utils.AsCache;

public class ProductSuggestionActivity extends ProblemSuggestActivity {
    public void ga() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void k(ProductSuggestionActivity activity) {
        activity.submit();
    }

    public static AsCache l(ProductSuggestionActivity activity) {
        return activity.cache;
    }

    public static int d(ProductSuggestionActivity activity) {
        return activity.presenter.state;
    }
}

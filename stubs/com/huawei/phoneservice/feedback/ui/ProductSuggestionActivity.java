/*
 * Stand-in for the vendor feedback SDK's ProductSuggestionActivity: the feedback form for a
 * product suggestion, which has no problem type. Its helpers have the obfuscated names its
 * callers use: ga() hides the keyboard, k(activity) sends the form.
 */
package com.huawei.phoneservice.feedback.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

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
}

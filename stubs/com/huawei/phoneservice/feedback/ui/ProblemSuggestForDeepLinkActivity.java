/*
 * Stand-in for the vendor feedback SDK's ProblemSuggestForDeepLinkActivity: the feedback form as a
 * deep link opens it. Its helpers have the obfuscated names its callers use: ga() hides the
 * keyboard, f(activity) sends the form.
 */
package com.huawei.phoneservice.feedback.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ProblemSuggestForDeepLinkActivity extends ProblemSuggestActivity {
    public void ga() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void f(ProblemSuggestForDeepLinkActivity activity) {
        activity.submit();
    }
}

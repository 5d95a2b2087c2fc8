/*
 * Stand-in for the vendor feedback SDK's FeedbackAbstractBaseActivity: the base of its screens, on
 * the platform Activity and action bar. Screens name the dimensions of their content padding.
 * isEmui20 asks for the EMUI 10 dialog style, which stock Android has not.
 */
package com.huawei.phoneservice.feedback.ui;

import android.app.Activity;
import android.view.MenuItem;

public abstract class FeedbackAbstractBaseActivity extends Activity {
    public boolean isEmui20;

    /**
     * The dimension of the content's top and bottom padding.
     */
    public abstract int getPaddingDimen();

    /**
     * The dimension of the content's start and end padding.
     */
    public abstract int getStartPadding();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

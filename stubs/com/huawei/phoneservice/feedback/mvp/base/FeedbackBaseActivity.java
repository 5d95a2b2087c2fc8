/*
 * Stand-in for the vendor feedback SDK's FeedbackBaseActivity: a feedback screen with a presenter.
 * It sets the layout, makes the presenter, then finds the views, loads the data and sets the
 * listeners; the list views get the screen's content padding (none at the sides on a tablet).
 */
package com.huawei.phoneservice.feedback.mvp.base;

import android.os.Bundle;
import android.view.View;

import com.huawei.phoneservice.feedback.ui.FeedBaseActivity;

import unnamed.FeedbackContract;
import unnamed.FeedbackUiUtils;

public abstract class FeedbackBaseActivity<P extends FeedbackContract> extends FeedBaseActivity {
    public P basePresenter;

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract void findViews();

    public abstract void initData();

    public abstract void initListeners();

    public abstract int[] getListViewIds();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        basePresenter = createPresenter();
        findViews();
        int side = getResources().getDimensionPixelSize(getStartPadding());
        int top = getResources().getDimensionPixelSize(getPaddingDimen());
        for (int id : getListViewIds()) {
            View list = findViewById(id);
            if (list != null) {
                list.setPaddingRelative(side, top, side, top);
            }
        }
        FeedbackUiUtils.applyZeroHorizontalPadding(this, getListViewIds());
        initData();
        initListeners();
    }

    @Override
    public void onStart() {
        super.onStart();
        basePresenter.onStart();
    }

    @Override
    public void onStop() {
        basePresenter.onStop();
        super.onStop();
    }
}

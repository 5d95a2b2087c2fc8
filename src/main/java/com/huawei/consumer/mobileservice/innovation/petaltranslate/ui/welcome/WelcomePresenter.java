/*
 * Presenter for WelcomeActivity with no behaviour of its own; it only ties BasePresenter to
 * ResultListener and IWelcomePresenter.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.welcome;

import com.huawei.base.mvp.BasePresenter;

import unnamed.IWelcomePresenter;
import unnamed.ResultListener;

public class WelcomePresenter
        extends BasePresenter<ResultListener>
        implements IWelcomePresenter {
}

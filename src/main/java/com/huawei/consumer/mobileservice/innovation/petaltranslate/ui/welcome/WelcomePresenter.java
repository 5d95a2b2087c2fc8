package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.welcome;

import com.huawei.base.mvp.BasePresenter;

import unnamed.IWelcomePresenter;

/**
 * This class has no members of its own. All its behaviour comes from BasePresenter.
 */
public class WelcomePresenter
        extends BasePresenter<Object>
        implements IWelcomePresenter {
}

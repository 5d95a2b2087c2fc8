package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui;

import com.huawei.base.mvp.BasePresenter;

import unnamed.WebViewPresenterContract;
import unnamed.WebViewView;

/**
 * WebView presenter.
 *
 */
public class WebViewPresenter extends BasePresenter<WebViewView> implements WebViewPresenterContract {
}

package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui;

import com.huawei.base.mvp.BasePresenter;

import unnamed.MainPresenterContract;
import unnamed.MainView;

/**
 * Main page presenter
 *
 */
public class MainPresenter extends BasePresenter<MainView> implements MainPresenterContract {
}

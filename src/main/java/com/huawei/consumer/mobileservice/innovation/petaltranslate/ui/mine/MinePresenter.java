/*
 * Home of the mine screen's presenter; it adds nothing of its own to BasePresenter and its
 * contract.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.mine;

import com.huawei.base.mvp.BasePresenter;

import unnamed.MinePresenterContract;
import unnamed.MineView;

public class MinePresenter extends BasePresenter<MineView> implements MinePresenterContract {
}

/*
 * Presenter for the share screen; it adds nothing to BasePresenter beyond declaring
 * ShareResultContract.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.phototranslate;

import com.huawei.base.mvp.BasePresenter;

import unnamed.BaseCallback;
import unnamed.ShareResultContract;

public class ShareTranslateResultPresenter extends BasePresenter<BaseCallback> implements ShareResultContract {}

/*
 * Stops the service for the current user. With no account it asks the view to clear app data right
 * away; otherwise it sends the cancel-service request through the same retry and scheduler chain
 * as the other presenters. The result goes to AboutCallback, which receives this presenter for
 * both of its arguments.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.mine;

import com.huawei.base.mvp.BasePresenter;

import unnamed.AboutCallback;
import unnamed.AboutPresenterContract;
import unnamed.AboutView;
import unnamed.AccountHeaderClient;
import unnamed.ComputeScheduler;
import unnamed.MainThreadScheduler;
import unnamed.RetryErrorHandler;
import unnamed.SubscribeScheduler;
import unnamed.UserManager;

public class AboutPresenter extends BasePresenter<AboutView> implements AboutPresenterContract {
    @Override
    public void checkAccount() {
        if (UserManager.getInstance().getAccount() == null) {
            getView().clearAppData();
        } else {
            AccountHeaderClient.getInstance().cancelService()
                    .retryWhen(new RetryErrorHandler())
                    .observeOn(MainThreadScheduler.get())
                    .subscribeOn(SubscribeScheduler.get())
                    .observeOn(ComputeScheduler.get())
                    .subscribe(new AboutCallback(this, this));
        }
    }
}

/*
 * Exchanges an authorization code or refresh token for tokens, then logs in with them in one
 * reactive chain. The token response goes to cacheTokenModel, and its tokens and HMS uid are set
 * on UserManager before the login call with loginType 2 is made. applyCachedTokens copies those
 * cached values onto a login result, so cacheTokenModel must have run first. The login result is
 * mapped by AccountMapper and handed to an AccountCallback built from this presenter.
 */
package com.huawei.hmsmanager.api;

import com.huawei.base.mvp.BasePresenter;
import com.huawei.hmsmanager.data.bean.AccountInfo;
import com.huawei.hmsmanager.data.model.ATModel;
import com.huawei.hmsmanager.data.model.AccountModel;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import unnamed.AccountCallback;
import unnamed.AccountContract;
import unnamed.AccountMapper;
import unnamed.AccountStateListener;
import unnamed.ApiClientProvider;
import unnamed.HmsAccountManager.AuthListener;
import unnamed.ComputeScheduler;
import unnamed.MainThreadScheduler;
import unnamed.RequestParamsBuilder;
import unnamed.SubscribeScheduler;
import unnamed.UserManager;

public class AccountPresenter extends BasePresenter<AccountStateListener> implements AccountContract {

    // Token response kept so its tokens can be copied onto the following login result
    public static ATModel cachedTokenModel;

    // Stores the received tokens, then requests the login with them
    private static class TokenToLoginMapper implements Function<ATModel, Observable<AccountModel>> {

        @Override
        public Observable<AccountModel> apply(ATModel accessTokenModel) throws Throwable {
            cacheTokenModel(accessTokenModel);
            AccountInfo accountInfo = new AccountInfo();
            accountInfo.setUserId(accessTokenModel.getData().getHmsUid());
            accountInfo.setRefreshToken(accessTokenModel.getData().getRefreshToken());
            accountInfo.setAccessToken(accessTokenModel.getData().getAccessToken());
            UserManager.getInstance().setAccountInfo(accountInfo);
            RequestParamsBuilder requestParamsBuilder = new RequestParamsBuilder();
            requestParamsBuilder.put("loginType", 2);
            return ApiClientProvider.getInstance().login(requestParamsBuilder.build());
        }
    }

    public static ATModel cacheTokenModel(ATModel accessTokenModel) {
        cachedTokenModel = accessTokenModel;
        return accessTokenModel;
    }

    /**
     * Overwrites the login data's tokens and user id in place and returns the same object, so both
     * loginModel data and cachedTokenModel data must be non-null.
     */
    public static AccountModel applyCachedTokens(AccountModel loginModel) throws Throwable {
        loginModel.getData().setAccessToken(cachedTokenModel.getData().getAccessToken());
        loginModel.getData().setUserId(cachedTokenModel.getData().getHmsUid());
        loginModel.getData().setRefreshToken(cachedTokenModel.getData().getRefreshToken());
        return loginModel;
    }

    public void requestAccessToken(String refreshOrAuthcode, String grantType, AuthListener authListener,
        boolean islogin) {
        RequestParamsBuilder accessTokenRequest = new RequestParamsBuilder();
        accessTokenRequest.put("grantType", grantType);
        // The key for the value depends on the grant: with "authorization_code" it is sent as
        // code, and with any other grant type it is sent as refreshToken.
        accessTokenRequest.put("authorization_code".equals(grantType) ? "code" : "refreshToken", refreshOrAuthcode);

        // flatMap starts the login only after a token response arrives. Of the two observeOn
        // calls, the later one sets the thread for everything below it, so AccountMapper and the
        // callback run on the ComputeScheduler scheduler.
        ApiClientProvider.getInstance().getAccessToken(accessTokenRequest.build()).flatMap(new TokenToLoginMapper())
            .observeOn(MainThreadScheduler.get()).subscribeOn(SubscribeScheduler.get())
            .observeOn(ComputeScheduler.get()).map(AccountMapper.INSTANCE)
            .subscribe(new AccountCallback(this, this, islogin, authListener));
    }
}

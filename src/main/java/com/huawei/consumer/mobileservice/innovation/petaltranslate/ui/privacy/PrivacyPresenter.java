/*
 * Keeps the latest and signed versions and ids of the user terms and the privacy terms in static
 * fields. It fetches them from the server and decides whether to show the agreement screen or the
 * terms-change screen, or to record the user's agreement on the server. initCountryLanguage must
 * run first, because every query sends the country and language it sets, and the terms URLs are
 * built there. QueryCallback hands each query result to sync. sync compares the server versions
 * with those saved in TranslateSettings or signed by the account, then opens a screen through
 * start or startPrivacy, or submits the agreement. Every network method returns early in minimal
 * mode.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.privacy;

import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.base.BaseApplication;
import com.huawei.base.mvp.BasePresenter;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.bean.PrivacyBean;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.data.model.PrivacyModel;

import java.util.Locale;

import unnamed.AccountHeaderClient;
import unnamed.ApiError;
import unnamed.ApiResponse2;
import unnamed.AppContext;
import unnamed.ComputeScheduler;
import unnamed.CountryTermsObserver;
import unnamed.IPrivacyPresenter;
import unnamed.IPrivacyView;
import unnamed.LegalLinks;
import unnamed.Logger2;
import unnamed.MainThreadScheduler;
import unnamed.RequestCallback;
import unnamed.RequestParamsBuilder;
import unnamed.RetryErrorHandler;
import unnamed.SubscribeScheduler;
import unnamed.TermsContentObserver;
import unnamed.TranslateSettings;
import unnamed.UserManager;

public class PrivacyPresenter extends BasePresenter<IPrivacyView> implements IPrivacyPresenter {
    public static final String TAG = "PrivacyPresenter";
    /**
     * Settings singleton that sync reads for the versions agreed on this device and for whether
     * the server was already told of the agreement.
     */
    public static TranslateSettings userConfig = TranslateSettings.getInstance();
    /**
     * Set by initCountryLanguage and sent with every terms query; null until then.
     */
    public static String language = null;
    public static String country = null;
    /**
     * Ids of the latest terms from the server, sent by submitPrivacyAgreement; they stay 0 until a
     * query succeeds and return to 0 after reset.
     */
    public static long userTermsId = 0;
    public static String userTermsUrl = null;
    public static long privacyTermsId = 0;
    public static String privacyTermsUrl = null;
    /**
     * Latest versions from the server. The sign* fields hold the versions this account has signed,
     * and may be null or empty when it has signed none.
     */
    public static String userTermsVersion = null;
    public static String signUserTermsVersion = null;
    public static String privacyTermsVersion = null;
    public static String signPrivacyTermsVersion = null;

    public static String getTag() {
        return TAG;
    }

    public static String getUserTermsVersion() {
        return userTermsVersion;
    }

    public static String getPrivacyTermsVersion() {
        return privacyTermsVersion;
    }

    public static String getUserTermsUrl() {
        return userTermsUrl;
    }

    public static String getPrivacyTermsUrl() {
        return privacyTermsUrl;
    }

    /**
     * Each setter returns the value it has just stored.
     */
    public static long setUserTermsId(long userTermsId) {
        PrivacyPresenter.userTermsId = userTermsId;
        return userTermsId;
    }

    public static long setPrivacyTermsId(long privacyTermsId) {
        PrivacyPresenter.privacyTermsId = privacyTermsId;
        return privacyTermsId;
    }

    public static String setUserTermsVersion(String userTermsVersion) {
        PrivacyPresenter.userTermsVersion = userTermsVersion;
        return userTermsVersion;
    }

    public static String setSignUserTermsVersion(String signUserTermsVersion) {
        PrivacyPresenter.signUserTermsVersion = signUserTermsVersion;
        return signUserTermsVersion;
    }

    public static String setPrivacyTermsVersion(String privacyTermsVersion) {
        PrivacyPresenter.privacyTermsVersion = privacyTermsVersion;
        return privacyTermsVersion;
    }

    public static String setSignPrivacyTermsVersion(String signPrivacyTermsVersion) {
        PrivacyPresenter.signPrivacyTermsVersion = signPrivacyTermsVersion;
        return signPrivacyTermsVersion;
    }

    /**
     * Entry used by QueryCallback; runs the full decision flow in sync.
     */
    public static void applyPrivacyBean(PrivacyBean privacyBean) {
        sync(privacyBean);
    }

    /**
     * Entry to updatePrivacyBean, which stores the values and only checks the signatures, ignoring
     * the versions saved on the device.
     */
    public static void refreshPrivacyBean(PrivacyBean privacyBean) {
        updatePrivacyBean(privacyBean);
    }

    /**
     * Serves both the signed-terms query and the plain terms query. On success the response data
     * goes through sync; on failure only a log line is written, so no screen opens.
     */
    private static class QueryCallback extends RequestCallback<PrivacyModel> {
        @Override
        public void handleSuccess(PrivacyModel model) {
            Logger2.log(false, TAG, "The query is successful.");
            applyPrivacyBean(model.getData());
        }

        @Override
        public void handleFailure(ApiError apiError) {
            Logger2.log(true, TAG, "Failed to query the user privacy protocol, " + apiError.getMessage());
        }
    }

    /**
     * Stores whether the server accepted the signature; while that flag is false, sync submits
     * again on its next run.
     */
    private static class SubmitCallback extends RequestCallback<ApiResponse2> {
        @Override
        public void handleFailure(ApiError apiError) {
            Logger2.log(true, TAG, "Failed to submit the privacy agreement, " + apiError.getMessage());
            TranslateSettings.getInstance().setNotifyServerPrivacyAgree(false);
        }

        @Override
        public void handleSuccess(ApiResponse2 response) {
            Logger2.log(false, TAG, "Privacy agreement submitted successfully.");
            TranslateSettings.getInstance().setNotifyServerPrivacyAgree(true);
        }
    }

    /**
     * A signed-in user's terms are checked against what that user signed.
     */
    public static void onLoginSuccess() {
        queryUserTerms();
    }

    /**
     * Without a user, the terms are checked against the versions agreed on this device.
     */
    public static void onLoginFail() {
        queryPrivacyTerms();
    }

    /**
     * Checks the terms again when the app comes back, for whoever is signed in now.
     */
    public static void refreshPrivacy() {
        if (UserManager.getInstance().isLoggedIn()) {
            onLoginSuccess();
        } else {
            onLoginFail();
        }
    }

    /**
     * The user agreed again from minimal mode: the current terms are signed.
     */
    public static void handlePendingPrivacy() {
        queryTermsContent();
    }

    /**
     * Blanks the cached ids and versions. Versions become empty strings, not null, so the
     * TextUtils.isEmpty checks treat them as unsigned; language, country and the URLs are kept.
     */
    public static void reset() {
        userTermsId = 0;
        privacyTermsId = 0;
        userTermsVersion = "";
        signUserTermsVersion = "";
        privacyTermsVersion = "";
        signPrivacyTermsVersion = "";
    }

    // type: 0 = user terms only, 1 = privacy terms only, 2 = both
    public static void start(boolean isUpdateUserTerms, boolean isUpdatePrivacyTerms) {
        // Example: (true,false) gives 0, (false,true) gives 1, (true,true) gives 2, and
        // (false,false) also falls through to 2.
        int type;
        if (isUpdateUserTerms) {
            type = isUpdatePrivacyTerms ? 2 : 0;
        } else if (isUpdatePrivacyTerms) {
            type = 1;
        } else {
            type = 2;
        }
        ContextWrapper context = AppContext.getContext();
        Intent intent = new Intent(context, PrivacyChangeActivity.class);
        intent.putExtra("type_str", type);
        // The launch goes through the application context rather than an activity, and Android
        // then requires FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startPrivacy() {
        ContextWrapper context = AppContext.getContext();
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unlike the launch of PrivacyActivity in WelcomeActivity, this one sets
        // from_login_account to true.
        intent.putExtra("from_login_account", true);
        context.startActivity(intent);
    }

    /**
     * Compares the given versions (privacy first, then user) with the cached latest ones using
     * String.compareTo, which orders by character. Returns true only when a change screen was
     * started. Example: given user "1.0" against cached "1.1" and equal privacy versions, the
     * first test is negative and the inner one is 0, so start(true,false) runs and true is
     * returned.
     */
    public static boolean checkVersion(String privacyTermsVersion, String userTermsVersion) {
        if (userTermsVersion.compareTo(PrivacyPresenter.userTermsVersion) < 0) {
            if (privacyTermsVersion.compareTo(PrivacyPresenter.privacyTermsVersion) < 0) {
                start(true, true);
            } else {
                start(true, false);
            }
            return true;
        } else if (privacyTermsVersion.compareTo(PrivacyPresenter.privacyTermsVersion) < 0) {
            start(false, true);
            return true;
        }
        return false;
    }

    public static void initCountryLanguage() {
        // Maps the default locale to the server's language codes; an unlisted or empty language
        // falls back to zh-cn.
        Locale locale = Locale.getDefault();
        String localeLanguage = locale.getLanguage();
        switch (localeLanguage == null ? "" : localeLanguage) {
            case "zh":
                // Traditional script is detected from the script subtag of the BCP 47 tag:
                // zh-Hant-TW gives zh-tw, while zh-CN gives zh-cn.
                if (!locale.toLanguageTag().contains("Hant")) {
                    language = "zh-cn";
                    break;
                } else {
                    language = "zh-tw";
                    break;
                }
            case "en":
                language = "en-us";
                break;
            case "bo":
                language = "bo-cn";
                break;
            case "ug":
                language = "ug-cn";
                break;
            default:
                language = "zh-cn";
        }

        // The country is fixed and does not depend on the locale.
        country = "CN";
        // Both base URLs get the same suffix, formatted from a string resource; for an English
        // locale it is filled with CN and en-us.
        userTermsUrl = LegalLinks.getAgreementUrl()
                + BaseApplication.getInstance().getString(R.string.app_country_language_url, country, language);
        privacyTermsUrl = LegalLinks.getPrivacyUrl()
                + BaseApplication.getInstance().getString(R.string.app_country_language_url, country, language);
    }

    /**
     * Caches the server values, then picks one outcome. If no versions are saved on the device,
     * the agreement is submitted and the server versions are saved as agreed. Otherwise a
     * signed-in user whose settings flag is false gets the full agreement screen when a signature
     * is missing, or the change screen when one is older. Without a user id, the versions saved on
     * the device are checked instead. The agreement is submitted only when no screen opened and
     * the server was not yet told.
     */
    public static void sync(PrivacyBean privacyBean) {
        userTermsId = privacyBean.getUserTermsId();
        userTermsVersion = privacyBean.getUserTermsVersion();
        signUserTermsVersion = privacyBean.getSignUserTermsVersion();
        privacyTermsId = privacyBean.getPrivacyTermsId();
        privacyTermsVersion = privacyBean.getPrivacyTermsVersion();
        signPrivacyTermsVersion = privacyBean.getSignPrivacyTermsVersion();

        // Versions last agreed on this device; the check branch runs only if both are non-empty.
        String currentUserTermsVersion = userConfig.getUserTermsVersion();
        String currentPrivacyTermsVersion = userConfig.getPrivacyTermsVersion();
        if (!currentUserTermsVersion.isEmpty() && !currentPrivacyTermsVersion.isEmpty()) {
            if (!TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                // WelcomeActivity sets this flag to true when it shows the agreement screen and to
                // false for a returning user, so the signed-version check is skipped right after a
                // fresh agreement.
                if (!TranslateSettings.getInstance().isSignedPrivacyAgreementAndUserTerms()) {
                    if (TextUtils.isEmpty(signUserTermsVersion) || TextUtils.isEmpty(signPrivacyTermsVersion)) {
                        startPrivacy();
                        return;
                    } else if (checkVersion(signPrivacyTermsVersion, signUserTermsVersion)) {
                        return;
                    }
                }
            } else if (checkVersion(currentPrivacyTermsVersion, currentUserTermsVersion)) {
                return;
            }

            // Reached only when no screen was opened. The signature is sent again until
            // SubmitCallback has recorded a success.
            if (!userConfig.isNotifyServerPrivacyAgree()) {
                submitPrivacyAgreement();
            }
        } else {
            // The submit call does nothing without a user id or in minimal mode, but the versions
            // are saved in either case.
            submitPrivacyAgreement();
            TranslateSettings.getInstance().setUserTermsVersion(getUserTermsVersion());
            TranslateSettings.getInstance().setPrivacyTermsVersion(getPrivacyTermsVersion());
        }
    }

    /**
     * Unlike sync, opens the agreement screen whenever either signature is null, empty or older
     * than the latest version. Example: latest user "2" and signed "1" give "2".compareTo("1") >
     * 0, so startPrivacy runs. A null latest version never counts as newer.
     */
    public static void updatePrivacyBean(PrivacyBean privacyBean) {
        Logger2.log(false, TAG, "The query is successful.");
        userTermsId = privacyBean.getUserTermsId();
        userTermsVersion = privacyBean.getUserTermsVersion();
        signUserTermsVersion = privacyBean.getSignUserTermsVersion();
        privacyTermsId = privacyBean.getPrivacyTermsId();
        privacyTermsVersion = privacyBean.getPrivacyTermsVersion();
        signPrivacyTermsVersion = privacyBean.getSignPrivacyTermsVersion();
        if (signUserTermsVersion == null || signPrivacyTermsVersion == null
                || signPrivacyTermsVersion.isEmpty() || signUserTermsVersion.isEmpty()
                || (userTermsVersion != null && userTermsVersion.compareTo(signUserTermsVersion) > 0)
                || (privacyTermsVersion != null && privacyTermsVersion.compareTo(signPrivacyTermsVersion) > 0)) {
            startPrivacy();
        }
    }

    /**
     * Same request as queryPrivacyTerms, but the result goes to CountryTermsObserver instead of
     * sync.
     */
    public static void queryCountryTerms() {
        if (TranslateSettings.getInstance().isInMinimalMode()) {
            return;
        }
        RequestParamsBuilder builder = new RequestParamsBuilder();
        builder.put("country", country);
        builder.put("language", language);
        // RetryErrorHandler decides whether a failed request is retried before the observer sees
        // the error; the schedulers set the threads that run the request and its callbacks.
        AccountHeaderClient.getInstance()
                .queryTerms(builder.build())
                .retryWhen(new RetryErrorHandler())
                .observeOn(MainThreadScheduler.get())
                .subscribeOn(SubscribeScheduler.get())
                .observeOn(ComputeScheduler.get())
                .subscribe(new CountryTermsObserver());
    }

    /**
     * Used when a user is logged in: querySignedTerms returns the versions this account signed, so
     * sync can fill the sign* fields.
     */
    public static void queryUserTerms() {
        if (TranslateSettings.getInstance().isInMinimalMode()) {
            return;
        }
        RequestParamsBuilder builder = new RequestParamsBuilder();
        builder.put("country", country);
        builder.put("language", language);
        AccountHeaderClient.getInstance()
                .querySignedTerms(builder.build())
                .retryWhen(new RetryErrorHandler())
                .observeOn(MainThreadScheduler.get())
                .subscribeOn(SubscribeScheduler.get())
                .observeOn(ComputeScheduler.get())
                .subscribe(new QueryCallback());
    }

    /**
     * Fetches the current terms without any account signature; through QueryCallback, sync then
     * compares them with the versions saved on the device.
     */
    public static void queryPrivacyTerms() {
        if (TranslateSettings.getInstance().isInMinimalMode()) {
            return;
        }
        RequestParamsBuilder builder = new RequestParamsBuilder();
        builder.put("country", country);
        builder.put("language", language);
        AccountHeaderClient.getInstance()
                .queryTerms(builder.build())
                .retryWhen(new RetryErrorHandler())
                .observeOn(MainThreadScheduler.get())
                .subscribeOn(SubscribeScheduler.get())
                .observeOn(ComputeScheduler.get())
                .subscribe(new QueryCallback());
    }

    /**
     * Signs both terms with the ids cached by the last successful query, so it must follow one;
     * after reset both ids are sent as 0. It returns at once without a user id.
     */
    public static void submitPrivacyAgreement() {
        if (TranslateSettings.getInstance().isInMinimalMode()) {
            return;
        }
        if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            return;
        }
        RequestParamsBuilder builder = new RequestParamsBuilder();
        builder.put("userTermsId", userTermsId);
        builder.put("privacyTermsId", privacyTermsId);
        builder.put("userTermsAuthStatus", 1);
        builder.put("privacyTermsAuthStatus", 1);
        AccountHeaderClient.getInstance()
                .signTerms(builder.build())
                .retryWhen(new RetryErrorHandler())
                .observeOn(MainThreadScheduler.get())
                .subscribeOn(SubscribeScheduler.get())
                .observeOn(ComputeScheduler.get())
                .subscribe(new SubmitCallback());
    }

    public static void queryTermsContent() {
        // Still returns early while minimal mode is on, so minimal mode must be left before the
        // pending agreement can be fetched.
        if (TranslateSettings.getInstance().isInMinimalMode()) {
            return;
        }
        RequestParamsBuilder builder = new RequestParamsBuilder();
        builder.put("country", country);
        builder.put("language", language);
        AccountHeaderClient.getInstance()
                .queryTerms(builder.build())
                .retryWhen(new RetryErrorHandler())
                .observeOn(MainThreadScheduler.get())
                .subscribeOn(SubscribeScheduler.get())
                .observeOn(ComputeScheduler.get())
                .subscribe(new TermsContentObserver());
    }
}

/*
 * Entry screen that chooses between the first-run agreement screen, silent sign-in and going
 * straight to the main screen. initData sets the locale codes in PrivacyPresenter, then
 * checkPrivacyAgreement does one of three things: skips sign-in in minimal mode, starts silent
 * sign-in when the user agreed earlier, or opens PrivacyActivity for a result. onActivityResult
 * acts on that result and passes sign-in results to the account manager. Each listener callback
 * ends in startMainActivity with a login status.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.huawei.base.ui.BaseActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.MainActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.privacy.PrivacyActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.privacy.PrivacyPresenter;
import com.huawei.hmsmanager.data.bean.AccountInfo;

import unnamed.AccountManager;
import unnamed.AgreementTask;
import unnamed.ErrorMapper;
import unnamed.HmsAccountManager;
import unnamed.TranslateSettings;

public class WelcomeActivity
        extends BaseActivity
        implements HmsAccountManager.AuthListener {

    public WelcomePresenter presenter = null;
    /**
     * Null until initHmsLogin runs, which happens on both paths that start silent sign-in.
     */
    public HmsAccountManager accountManager = null;

    @Override
    public int getLayoutId() {
        return R.layout.app_layout_activity_login;
    }

    @Override
    public void initViews() {

    }

    @Override
    public WelcomePresenter createPresenter() {
        presenter = new WelcomePresenter();
        return presenter;
    }

    @Override
    public void initData(Bundle bundle) {
        // Must come first, because it sets the country, language and URLs that the later terms
        // queries use.
        PrivacyPresenter.initCountryLanguage();
        checkPrivacyAgreement();
    }

    @Override
    public void setupWindow() {
        getWindow().getDecorView().setSystemUiVisibility(3074);
        Window window = getWindow();
        // Color 0 is fully transparent, so the layout shows behind both system bars.
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
    }

    /**
     * A fresh sign-in and a refreshed one both reach the main screen with the same status.
     */
    @Override
    public void onSignedIn(AccountInfo accountInfo) {
        startMainActivity("log_in_success");
    }

    @Override
    public void onRefreshed(AccountInfo accountInfo) {
        startMainActivity("log_in_success");
    }

    @Override
    public void onFailed() {
        startMainActivity("log_in_fail");
    }

    public final void checkPrivacyAgreement() {
        TranslateSettings config = TranslateSettings.getInstance();
        if (config.isInMinimalMode()) {
            ErrorMapper.init(this);
            startMainActivity(null);
            return;
        }

        // The flag set on each path tells PrivacyPresenter.sync whether to skip the signed-version
        // check: false for a returning user, true while the agreement screen is being shown.
        if (config.isAgreeKey()) {
            initHmsLogin();
            accountManager.silentSignIn();
            TranslateSettings.getInstance().setSignedPrivacyAgreementAndUserTerms(false);
        } else {
            Intent intent = new Intent(WelcomeActivity.this, PrivacyActivity.class);
            // Request code 0xa2 is matched in onActivityResult.
            startActivityForResult(intent, 0xa2);
            // No transition animation, so the agreement screen replaces this one without a visible
            // switch.
            overridePendingTransition(0, 0);
            TranslateSettings.getInstance().setSignedPrivacyAgreementAndUserTerms(true);
        }
    }

    public final void initHmsLogin() {
        // Installs AgreementTask, then sets up the account manager and registers this activity as
        // its listener for onSignedIn, onRefreshed and onFailed.
        AccountManager.setTask(new AgreementTask());
        accountManager = HmsAccountManager.getInstance();
        accountManager.init(this);
        accountManager.setListener(this);
    }

    public final void startMainActivity(String loginStatus) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("log_in", loginStatus);
        // Passes the into_main_activity extra this activity received, possibly null, on to the
        // main screen unchanged.
        intent.putExtra("into_main_activity", getIntent().getStringExtra("into_main_activity"));
        startActivity(intent);
        // Closes the welcome screen so Back does not return to it.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0xa2:
                ErrorMapper.init(this);
                // 163 leads to silent sign-in and 164 to the main screen with no login status; any
                // other result code, a cancel included, finishes this activity.
                if (163 == resultCode) {
                    initHmsLogin();
                    accountManager.silentSignIn();
                } else if (164 == resultCode) {
                    startMainActivity(null);
                } else {
                    finish();
                }

                break;
            case 0x22B8:
                // Sign-in results under this request code are passed to the account manager.
                accountManager.onActivityResult(requestCode, data);
                break;
            default:
                break;
        }
    }
}

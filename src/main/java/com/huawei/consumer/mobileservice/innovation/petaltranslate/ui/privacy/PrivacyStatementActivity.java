/*
 * Opens the privacy statement for the device language in the web view and closes itself at once,
 * so it serves only as a launch point with no presenter. The URL is built like
 * PrivacyPresenter.privacyTermsUrl but has no Traditional Chinese case: every zh locale, and any
 * unlisted language, gets zh-cn with the fixed country CN.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.privacy;

import android.os.Bundle;

import com.huawei.base.BaseApplication;
import com.huawei.base.mvp.BasePresenter;
import com.huawei.base.ui.BaseActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.WebViewActivity;

import java.util.Locale;

import unnamed.LegalLinks;

public class PrivacyStatementActivity
        extends BaseActivity {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle bundle) {
        final String language = Locale.getDefault().getLanguage();
        String languageTag;
        switch (language) {
            case "bo":
                languageTag = "bo-cn";
                break;
            case "ug":
                languageTag = "ug-cn";
                break;
            case "en":
                languageTag = "en-us";
                break;
            default:
                languageTag = "zh-cn";
        }
        WebViewActivity.start(this, LegalLinks.getPrivacyUrl()
                + BaseApplication.getInstance().getString(R.string.app_country_language_url, "CN", languageTag));
        // Finishing right after the web view starts keeps this empty screen out of the back stack.
        finish();
    }
}

/*
 * Shows one web page in a SafeWebView opened through start, which passes the address as the
 * intent_url extra. initData loads the address only if UrlChecker accepts it against the
 * base_default_white_hosts array, and otherwise only logs it. shouldOverrideUrlLoading sorts
 * navigations: empty addresses stop loading, addresses exactly equal to an entry of
 * base_safe_white_emails are parsed and launched outside the WebView as intents, and the rest are
 * blocked unless their host passes the given host list. Back navigation walks the WebView history
 * before closing.
 */
package com.huawei.consumer.mobileservice.innovation.petaltranslate.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.huawei.base.ui.BaseActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.widget.MyToolBar;
import com.huawei.secure.android.common.webview.SafeWebView;

import java.net.URISyntaxException;

import unnamed.ActivityNavigator;
import unnamed.AppContext;
import unnamed.Logger2;
import unnamed.NavigationUtil;
import unnamed.UrlChecker;
import unnamed.WebChromeClientImpl;
import unnamed.WebViewClientImpl;
import unnamed.WebViewView;

/**
 * WebView activity.
 *
 */
public class WebViewActivity extends BaseActivity<WebViewPresenter> implements WebViewView {
    public final String TAG = WebViewActivity.class.getSimpleName();
    public SafeWebView webView;
    public WebViewPresenter presenter;
    public View progressView;
    /**
     * Read once when the activity is constructed; entries are compared to whole URLs by exact
     * string equality, not by host.
     */
    public final String[] whiteListEmails = AppContext.getContext().getResources()
            .getStringArray(R.array.base_safe_white_emails);

    @Override
    public WebViewPresenter createPresenter() {
        presenter = new WebViewPresenter();
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_layout_activity_webview;
    }

    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("intent_url", url);
        ActivityNavigator.startActivity(activity, intent);
    }

    @Override
    public void initViews() {
        MyToolBar toolBar = findViewById(R.id.toolBar);
        webView = findViewById(R.id.webView);
        progressView = findViewById(R.id.progressView);
        // The toolbar's navigation icon goes through the same history-aware back handling as the
        // system back key.
        toolBar.setNavigationIconClickListener(this::onBackPressed);
        initWebView();
    }

    @Override
    public void initData(Bundle paramBundle) {
        String url = getIntent().getStringExtra("intent_url");
        if (isWhiteListed(url)) {
            webView.loadUrl(url);
        } else {
            Logger2.log(true, TAG, "url is not in white list: " + url);
        }
    }

    public final boolean shouldOverrideUrlLoading(WebView webView,
                                                  WebResourceRequest webResourceRequest,
                                                  String[] whiteHosts) {
        // Returning true means the WebView does not load the URL itself; an empty URL also stops
        // any load in progress.
        String url = webResourceRequest.getUrl().toString();
        if (TextUtils.isEmpty(url)) {
            webView.stopLoading();
            return true;
        }

        if (!TextUtils.isEmpty(url)) {
            // A false result means the URL is not exactly listed or could not be parsed, and it
            // then falls through to the host check.
            if (handleIntentUrl(url)) {
                return true;
            } else {
                // URLs whose host fails the check are logged and swallowed; returning false lets
                // the WebView load the rest normally.
                if (!UrlChecker.isUrlAllowed(url, whiteHosts)) {
                    Logger2.log(true, TAG, "url is not in white list: " + url);
                    return true;
                }
            }
        }

        return false;
    }

    public final String[] readDefaultWhiteHosts() {
        return AppContext.getContext().getResources().getStringArray(R.array.base_default_white_hosts);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * On back pressed.
     */
    public void goBack() {
        // With no WebView set there is no history to walk, so the page just closes.
        if (webView == null) {
            finish();
            return;
        }
        // Navigate back in the web history if possible, otherwise close the page
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    public final void initWebView() {
        // The SafeWebView gets the same default host array that isWhiteListed checks.
        webView.setWhitelistNotMathcSubDomain(readDefaultWhiteHosts());
        NavigationUtil.configure(webView);
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are on for page scripts, while file, content and geolocation
        // access are off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setGeolocationEnabled(false);
        webSettings.setAllowContentAccess(false);
        setDownloadListener();
        setChromeClient();
    }

    public final boolean openExternalIntent(String url) {
        try {
            // URI_INTENT_SCHEME parses the URL's intent syntax; clearing component and selector
            // and adding BROWSABLE means the result resolves only through its action, data and
            // categories, not a named component.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            // NEW_TASK is required because the start uses the application context, not this
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityNavigator.startActivity(AppContext.getContext(), intent);
            return true;
        } catch (URISyntaxException e) {
            Logger2.log(true, TAG, e.getLocalizedMessage());
            return false;
        }
    }

    public final void setChromeClient() {
        webView.setWebChromeClient(new WebChromeClientImpl(this));
    }

    public final void setDownloadListener() {
        webView.setWebViewClient(new WebViewClientImpl(this), false);
    }

    public final boolean handleIntentUrl(String url) {
        if (isExactWhiteListed(url)) {
            return openExternalIntent(url);
        }
        return false;
    }

    public final boolean isExactWhiteListed(String url) {
        // Case-sensitive exact match; callers pass a non-empty URL.
        for (String emailUrl : whiteListEmails) {
            if (url.equals(emailUrl)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isWhiteListed(String url) {
        return UrlChecker.isUrlAllowed(url, readDefaultWhiteHosts());
    }
}

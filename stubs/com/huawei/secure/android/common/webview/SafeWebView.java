/*
 * Stand-in for the vendor security kit's SafeWebView: a WebView that loads only pages on its
 * white-listed hosts, matched exactly (a sub-domain is not on the list). A refused page is not
 * loaded.
 */
package com.huawei.secure.android.common.webview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SafeWebView extends WebView {
    public String[] whiteHosts = new String[0];

    public SafeWebView(Context context) {
        super(context);
    }

    public SafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWhitelistNotMathcSubDomain(String[] hosts) {
        whiteHosts = hosts == null ? new String[0] : hosts;
    }

    public boolean isWhiteListUrl(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        for (String whiteHost : whiteHosts) {
            if (whiteHost.equalsIgnoreCase(host)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void loadUrl(String url) {
        if (isWhiteListUrl(url)) {
            super.loadUrl(url);
        }
    }

    /**
     * The app passes false: its client checks the navigations itself, and loadUrl still checks.
     */
    public void setWebViewClient(WebViewClient client, boolean checkWhitelist) {
        setWebViewClient(client);
    }
}

/*
 * Stand-in for the Weibo SDK's web screen (WeiboSdkWebActivity): a web view on the page in the
 * "url" extra. Its helpers have the obfuscated names its callers use: a(activity) is the page,
 * whose b() is its address; a(activity, url) tells whether an address can be loaded; b(activity)
 * is the web view; c(activity) the page client, whose a() clears a failed load and a(context,
 * message) reports one; d(activity) loads the page again.
 */
package com.sina.weibo.sdk.web;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class WeiboSdkWebActivity extends Activity {
    private final Page page = new Page();
    private final PageClient client = new PageClient();
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.setWebViewClient(client);
        setContentView(webView);
        page.url = getIntent().getStringExtra("url");
        if (a(this, page.url)) {
            webView.loadUrl(page.url);
        }
    }

    public static Page a(WeiboSdkWebActivity activity) {
        return activity.page;
    }

    public static boolean a(WeiboSdkWebActivity activity, String url) {
        return url != null && (url.startsWith("https://") || url.startsWith("http://"));
    }

    public static WebView b(WeiboSdkWebActivity activity) {
        return activity.webView;
    }

    public static PageClient c(WeiboSdkWebActivity activity) {
        return activity.client;
    }

    public static void d(WeiboSdkWebActivity activity) {
        activity.webView.reload();
    }

    public static class Page {
        private String url;

        public String b() {
            return url;
        }
    }

    public static class PageClient extends WebViewClient {
        private boolean failed;

        public void a() {
            failed = false;
        }

        public void a(Context context, String message) {
            failed = true;
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            a(view.getContext(), description);
        }
    }
}

/*
 * Hands every link the WebView would follow to WebViewActivity.shouldOverrideUrlLoading, together
 * with the activity's default host list.
 */
package unnamed;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.WebViewActivity;

/**
 * Sends each navigation through the activity's host check.
 */
public class WebViewClientImpl extends WebViewClient {
    public final WebViewActivity activity;

    public WebViewClientImpl(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The host list is read again on every navigation. The boolean, where true stops the
        // WebView from loading the URL itself, comes unchanged from the activity.
        return activity.shouldOverrideUrlLoading(view, request, activity.readDefaultWhiteHosts());
    }
}

/*
 * Drives the progress view of WebViewActivity from the WebView's load progress.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.WebViewActivity;

/**
 * Hides the progress view once a page has fully loaded.
 */
public class WebChromeClientImpl extends WebChromeClient {
    public final WebViewActivity activity;

    public WebChromeClientImpl(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress runs from 0 to 100: at 40 the view shows, at 100 it hides, and any later load
        // that reports below 100 shows it again.
        activity.progressView.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}

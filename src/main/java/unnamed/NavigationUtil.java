package unnamed;

import android.webkit.WebView;

/**
 * Keeps every page a web view opens in that same view, so Back walks its history.
 */
public class NavigationUtil {
    public static void configure(WebView webView) {
        webView.getSettings().setSupportMultipleWindows(false);
    }
}

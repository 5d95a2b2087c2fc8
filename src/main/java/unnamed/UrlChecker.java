package unnamed;

import android.net.Uri;

/**
 * Lets a web page open only over HTTP(S) on a listed host.
 */
public class UrlChecker {
    public static boolean isUrlAllowed(String url, String[] whiteHosts) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (!"https".equals(uri.getScheme()) && !"http".equals(uri.getScheme())) {
            return false;
        }
        for (String host : whiteHosts) {
            if (host.equalsIgnoreCase(uri.getHost())) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Handles a WebView SSL error by requesting the same URL again through OkHttp with a secure socket
 * factory and that factory's hostname verifier. The outcome is left to CertCheckResponseCallback,
 * which receives the handler, context, URL and optional callback. If setup throws, the handler is
 * cancelled at once.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class SslCertificateChecker extends Thread {
    public static final String TAG = "DP";

    public interface CertCheckCallback {
        void onCheckFailed(Context context, String url);

        void onCheckPassed(Context context, String url);
    }

    public static void checkCertificate(SslErrorHandler sslErrorHandler, String url, Context context) {
        // Same check, with no callback.
        checkCertificate(sslErrorHandler, url, context, null);
    }

    public static String getTag() {
        return TAG;
    }

    // Requests the url again with the secure trust manager; the response callback decides whether the handler proceeds
    public static void checkCertificate(SslErrorHandler sslErrorHandler, String url, Context context, CertCheckCallback certCheckCallback) {
        // With a missing handler, URL or context, it only logs and leaves the handler untouched.
        if (sslErrorHandler == null || TextUtils.isEmpty(url) || context == null) {
            Logger.error(TAG, "checkServerCertificateWithOK: handler or url or context is null");
            return;
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        try {
            SecureSocketFactory socketFactory = new SecureSocketFactory(new com.huawei.secure.android.common.ssl.c(context));
            socketFactory.setContext(context);
            // The socket factory and the trust manager passed with it are both built from the
            // context.
            builder.sslSocketFactory(socketFactory, new com.huawei.secure.android.common.ssl.c(context));
            builder.hostnameVerifier(SecureSocketFactory.HOSTNAME_VERIFIER);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            // enqueue runs the call asynchronously, so this method returns before the handler is
            // resolved.
            builder.build().newCall(requestBuilder.build()).enqueue(new CertCheckResponseCallback(certCheckCallback, context, url, sslErrorHandler));
        } catch (Exception e) {
            Logger.error(TAG, "checkServerCertificateWithOK: exception : " + e.getMessage());
            // Any setup exception cancels the handler, so the page load does not proceed.
            sslErrorHandler.cancel();
        }
    }
}

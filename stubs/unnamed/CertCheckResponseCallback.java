/*
 * Stand-in for the vendor security kit's certificate check callback: hands the outcome to
 * SslHandlerCallback, which passes or cancels the page's SSL error.
 */
package unnamed;

import android.content.Context;
import android.webkit.SslErrorHandler;

import java.io.IOException;

public class CertCheckResponseCallback implements HttpCallback {
    private final SslHandlerCallback handler;

    public CertCheckResponseCallback(SslCertificateChecker.CertCheckCallback callback, Context context, String url,
            SslErrorHandler sslErrorHandler) {
        handler = new SslHandlerCallback(callback, context, url, sslErrorHandler);
    }

    @Override
    public void onFailure(CallHandle call, IOException e) {
        handler.onFailure(call, e);
    }

    @Override
    public void onResponse(CallHandle call, HttpResponse response) throws IOException {
        handler.onResponse(call, response);
    }
}

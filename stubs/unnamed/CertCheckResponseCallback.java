/*
 * Stand-in for the vendor security kit's certificate check callback: hands the outcome to
 * SslHandlerCallback, which passes or cancels the page's SSL error, and closes the response.
 */
package unnamed;

import android.content.Context;
import android.webkit.SslErrorHandler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CertCheckResponseCallback implements Callback {
    private final SslHandlerCallback handler;

    public CertCheckResponseCallback(SslCertificateChecker.CertCheckCallback callback, Context context, String url,
            SslErrorHandler sslErrorHandler) {
        handler = new SslHandlerCallback(callback, context, url, sslErrorHandler);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        handler.onFailure(call, e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try (Response body = response) {
            handler.onResponse(call, body);
        }
    }
}

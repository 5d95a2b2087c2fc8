/*
 * OkHttp callback that settles a WebView SSL error once a separate check request completes. If a
 * CertCheckCallback was given, the outcome goes to it. Otherwise the stored SslErrorHandler is
 * cancelled when the request fails, or told to proceed when a response arrives.
 */
package unnamed;

import android.content.Context;
import android.webkit.SslErrorHandler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class SslHandlerCallback implements Callback {
    public final SslCertificateChecker.CertCheckCallback listener;
    public final Context context;
    public final String url;
    public final SslErrorHandler handler;

    public SslHandlerCallback(SslCertificateChecker.CertCheckCallback callback, Context context, String url, SslErrorHandler sslErrorHandler) {
        this.listener = callback;
        this.context = context;
        this.url = url;
        this.handler = sslErrorHandler;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger.info(SslCertificateChecker.getTag(), "onFailure , IO Exception : " + e.getMessage());
        SslCertificateChecker.CertCheckCallback callback = this.listener;
        // When a listener is present, the handler is not touched here; only the listener is told.
        if (callback != null) {
            callback.onCheckFailed(this.context, this.url);
        } else {
            this.handler.cancel();
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The response status and body are not read, so the arrival of any response counts as a
        // pass.
        Logger.info(SslCertificateChecker.getTag(), "onResponse . proceed");
        SslCertificateChecker.CertCheckCallback callback = this.listener;
        if (callback != null) {
            callback.onCheckPassed(this.context, this.url);
        } else {
            this.handler.proceed();
        }
    }
}

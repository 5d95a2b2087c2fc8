/*
 * Stand-in for the vendor security kit's HTTP client (RealInterceptorChain, as its callers name
 * it): an OkHttp client.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class RealInterceptorChain {
    private final OkHttpClient client;

    RealInterceptorChain(OkHttpClient client) {
        this.client = client;
    }

    public CallHandle newCall(HttpRequest request) {
        return new CallHandle(client.newCall(request.request));
    }

    public static class Builder {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        public Builder sslSocketFactory(SSLSocketFactory factory, X509TrustManager trustManager) {
            builder.sslSocketFactory(factory, trustManager);
            return this;
        }

        public Builder hostnameVerifier(HostnameVerifier verifier) {
            builder.hostnameVerifier(verifier);
            return this;
        }

        public RealInterceptorChain build() {
            return new RealInterceptorChain(builder.build());
        }
    }
}

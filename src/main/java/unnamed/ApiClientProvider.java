/*
 * Supplies one process-wide ApiService whose requests carry user id, access token and version
 * headers. getInstance builds the client through the inherited buildClient and creates the service
 * once, using double-checked locking on the volatile instance field.
 */
package unnamed;

import okhttp3.Interceptor;
import okhttp3.Request;

public class ApiClientProvider extends BaseRetrofitProvider {
    public static volatile ApiService instance;

    public static RequestInterceptor getAuthInterceptor(ApiClientProvider provider) {
        return provider.createAuthInterceptor();
    }

    public static ApiService getInstance() {
        if (instance == null) {
            synchronized (ApiClientProvider.class) {
                if (instance == null) {
                    instance = new ApiClientProvider().buildClient().create(ApiService.class);
                }
            }
        }
        return instance;
    }

    public final RequestInterceptor createAuthInterceptor() {
        return new AuthInterceptor();
    }

    @Override
    public ClientConfig createClientConfig() {
        return new ApiClientFactory(this);
    }

    static class AuthInterceptor implements RequestInterceptor {
        public AuthInterceptor() {
        }

        @Override
        public Request intercept(Request request, Interceptor.Chain chain) {
            // The builder starts from chain.request() rather than the request parameter, so
            // headers are added to whatever request the chain currently holds.
            Request.Builder builder = chain.request().newBuilder();

            // OkHttp's header() replaces any existing value of the same name instead of adding a
            // second one.
            builder.header("hmsUid", UserManager.getInstance().getUid());
            builder.header("hmsAccessToken", UserManager.getInstance().getAccessToken());
            builder.header("version", ResourceUtil.getVersion("1.0.0.300"));
            return builder.build();
        }
    }
}

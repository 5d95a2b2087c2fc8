/*
 * Builds one shared AccountService through double-checked locking on the class. The client config
 * it supplies comes from AccountClientConfig. Its interceptor copies the current request and
 * appends account uid, access token and version headers.
 */
package unnamed;

import okhttp3.Interceptor;
import okhttp3.Request;

public class AccountHeaderClient extends BaseRetrofitProvider {
    /**
     * Marked volatile so a thread skipping the lock sees a fully built service.
     */
    public static volatile AccountService instance;

    public static RequestInterceptor getInterceptor(AccountHeaderClient c) {
        return c.createInterceptor();
    }

    public final RequestInterceptor createInterceptor() {
        return new AccountHeaderInterceptor();
    }

    @Override // unnamed.BaseRetrofitProvider
    public ClientConfig createClientConfig() {
        return new AccountClientConfig(this);
    }

    public static AccountService getInstance() {
        if (instance == null) {
            synchronized (AccountHeaderClient.class) {
                if (instance == null) {
                    // The second null check keeps two threads that both saw null from building the
                    // service twice.
                    instance = new AccountHeaderClient().buildClient().create(AccountService.class);
                }
            }
        }
        return instance;
    }

    // Adds the HMS account headers and the client version to each request
    static class AccountHeaderInterceptor implements RequestInterceptor {
        @Override // unnamed.RequestInterceptor
        public Request intercept(Request httpRequest, Interceptor.Chain chain) {
            // Header values are read from UserManager on each request, so a changed token applies
            // to later calls; addHeader appends rather than replaces.
            Request.Builder builder = chain.request().newBuilder();
            builder.addHeader("hmsUid", UserManager.getInstance().getUid());
            builder.addHeader("hmsAccessToken", UserManager.getInstance().getAccessToken());
            builder.addHeader("version", ResourceUtil.getVersion("1.0.0.300"));
            return builder.build();
        }
    }
}

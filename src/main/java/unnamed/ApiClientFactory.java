/*
 * Gives this client setup the auth interceptor that ApiClientProvider exposes for the provider
 * passed in.
 */
package unnamed;

/**
 * ApiClientProvider's setup: its auth interceptor.
 */
public class ApiClientFactory extends ClientConfig {
    public final ApiClientProvider provider;

    public ApiClientFactory(ApiClientProvider provider) {
        this.provider = provider;
    }

    @Override
    public RequestInterceptor getInterceptor() {
        return ApiClientProvider.getAuthInterceptor(provider);
    }
}

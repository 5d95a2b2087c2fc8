/*
 * Supplies the given AccountHeaderClient's interceptor as this client setup's interceptor,
 * fetching it on each getInterceptor call.
 */
package unnamed;

/**
 * AccountHeaderClient's setup: its account header interceptor.
 */
public class AccountClientConfig extends ClientConfig {
    public final AccountHeaderClient client;

    public AccountClientConfig(AccountHeaderClient client) {
        this.client = client;
    }

    @Override
    public RequestInterceptor getInterceptor() {
        return AccountHeaderClient.getInterceptor(client);
    }
}

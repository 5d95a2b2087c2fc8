package unnamed;

/**
 * What a client adds to the shared Retrofit setup.
 */
public abstract class ClientConfig {
    public abstract RequestInterceptor getInterceptor();
}

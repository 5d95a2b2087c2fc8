package unnamed;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Rewrites each request of a client before it goes out, such as to add the account headers.
 */
public interface RequestInterceptor {
    Request intercept(Request request, Interceptor.Chain chain);
}

/*
 * One HTTP request that can run with execute or enqueue, be cancelled, be queried for state, and
 * be cloned.
 */
package unnamed;

import java.io.IOException;

public interface HttpCall<T> extends Cloneable {
    HttpRequest request();

    CallbackResult<T> execute() throws IOException;

    void enqueue(CallCallback<T> callback);

    void cancel();

    boolean isExecuted();

    boolean isCanceled();

    HttpCall<T> clone();
}

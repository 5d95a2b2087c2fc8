/*
 * Stand-in for the vendor security kit's HttpCallback: the outcome of a call.
 */
package unnamed;

import java.io.IOException;

public interface HttpCallback {
    void onFailure(CallHandle call, IOException e);

    void onResponse(CallHandle call, HttpResponse response) throws IOException;
}

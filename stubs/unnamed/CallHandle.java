/*
 * Stand-in for the vendor security kit's CallHandle: an OkHttp call, whose response is closed
 * once the callback has had it.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class CallHandle {
    private final Call call;

    public CallHandle(Call call) {
        this.call = call;
    }

    public void enqueue(HttpCallback callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(CallHandle.this, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response body = response) {
                    callback.onResponse(CallHandle.this, new HttpResponse(body));
                }
            }
        });
    }
}

/*
 * Stand-in for the vendor network kit's hwhttp Submit: one request, sent over OkHttp.
 */
package com.huawei.hms.framework.network.restclient.hwhttp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class Submit {
    private final Call call;

    public Submit(OkHttpClient client, Request request) {
        this.call = client.newCall(request);
    }

    /**
     * Sends the request; the callback hears on OkHttp's thread, a status outside 2xx as a failure.
     */
    public void enqueue(Callback callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onFailure(Submit.this, e);
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                try (okhttp3.Response answer = response) {
                    if (!answer.isSuccessful()) {
                        throw new IOException("HTTP " + answer.code());
                    }
                    callback.onResponse(Submit.this, new Response(new ResponseBody(answer.body().bytes())));
                } catch (IOException | RuntimeException e) {
                    callback.onFailure(Submit.this, e);
                }
            }
        });
    }

    public void cancel() {
        call.cancel();
    }
}

/*
 * Stand-in for the vendor ML SDK's TTS network manager: POSTs the synthesis JSON under the
 * GrsUtils base URL with the HeaderParams headers. Failures without a response: 1 stream error,
 * 2 call already used (cancelled), 3 network unavailable, 4 timeout.
 */
package com.huawei.hms.mlsdk.synthesis;

import com.huawei.hms.ml.grs.GrsUtils;
import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.langdetect.internal.HeaderParams;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class NetworkManager {
    public static final OkHttpClient CLIENT = new OkHttpClient();

    public static class Holder {
        public static final NetworkManager INSTANCE = new NetworkManager();

        public static NetworkManager getInstance() {
            return INSTANCE;
        }
    }

    public NetworkTask createCall() {
        return new NetworkTask();
    }

    public NetworkResult post(NetworkTask task, String path, String json) {
        NetworkResult result = new NetworkResult();
        String baseUrl = GrsUtils.addHttpsHeaders(GrsUtils.getUrls(MLApplication.getInstance().getAppContext(), true)).get(0);
        Request.Builder builder = new Request.Builder().url(baseUrl + path.replaceFirst("^/", ""))
                .post(okhttp3.RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json));
        for (Map.Entry<String, String> header : new HeaderParams.Builder().build().getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        Call call = CLIENT.newCall(builder.build());
        if (!task.start(call)) {
            return result.setErrorCode(2).setErrorMessage("Canceled");
        }
        try {
            return result.setResponse(call.execute());
        } catch (ConnectException | UnknownHostException e) {
            return result.setErrorCode(3).setErrorMessage(e.getMessage());
        } catch (SocketTimeoutException e) {
            return result.setErrorCode(4).setErrorMessage(e.getMessage());
        } catch (IOException e) {
            return result.setErrorCode(1).setErrorMessage(e.getMessage());
        }
    }

    public void cancel(NetworkTask task) {
        if (task != null) {
            task.cancel();
        }
    }
}

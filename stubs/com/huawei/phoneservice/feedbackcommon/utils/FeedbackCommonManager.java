/*
 * Stand-in for the vendor feedback SDK's FeedbackCommonManager: the calls to the customer-service
 * server (its address is the grsCcpcAddress parameter, see FaqSdk). Requests go out as JSON POSTs;
 * each answer is parsed into the callback's class and handed over on the main thread, an error
 * status as a FaqWebServiceException. An answer for a screen that has gone is dropped.
 */
package com.huawei.phoneservice.feedbackcommon.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.phoneservice.faq.base.constants.FaqConstants;
import com.huawei.phoneservice.faq.base.entity.ModuleConfigRequest;
import com.huawei.phoneservice.faq.base.entity.ModuleConfigResponse;
import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.faq.base.network.FaqWebServiceException;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackRateRequest;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackRequest;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import unnamed.AttachmentListResponse;
import unnamed.CallbackErrorRunnable;
import unnamed.ProblemResponse;
import unnamed.RateResponse;
import unnamed.UnreadRequest;
import unnamed.UnreadResponse;
import unnamed.UploadResponse2;

public final class FeedbackCommonManager {
    public static final FeedbackCommonManager INSTANCE = new FeedbackCommonManager();

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public void getFeedBackList(Context context, FeedBackRequest request, FaqCallback<FeedBackResponse> callback) {
        post("feedback/list", request, callback);
    }

    public void getDataFromDetail(Context context, FeedBackRequest request, FaqCallback<FeedBackResponse.ProblemEnity> callback) {
        post("feedback/detail", request, callback);
    }

    public void postRate(Context context, FeedBackRateRequest request, FaqCallback<RateResponse> callback) {
        post("feedback/rate", request, callback);
    }

    public void setRead(Context context, String accessToken, String problemId, FaqCallback<ProblemResponse> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("accessToken", accessToken);
        body.put("problemId", problemId);
        post("feedback/read", body, callback);
    }

    public void getUnread(Context context, UnreadRequest request, FaqCallback<UnreadResponse> callback) {
        post("feedback/unread", request, callback);
    }

    /**
     * Looks up the service request srCode (autoId is its problem id).
     */
    public void queryForHD(Context context, long autoId, String srCode, FaqCallback<RateResponse> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("accessToken", FaqSdk.getSdk().getSdk(FaqConstants.FAQ_ACCESS));
        body.put("problemId", String.valueOf(autoId));
        body.put("srno", srCode);
        post("feedback/queryForHD", body, callback);
    }

    public void queryModuleList(Context context, ModuleConfigRequest request, FaqCallback<ModuleConfigResponse> callback) {
        post("faq/moduleList", request, callback);
    }

    /**
     * The problem types of a module (category null: the feedback module).
     */
    public void getProblemTypes(Context context, String category, FaqCallback<AttachmentListResponse> callback) {
        Map<String, Object> body = new HashMap<>();
        body.put("category", category);
        body.put(FaqConstants.FAQ_LANGUAGE, FaqSdk.getSdk().getSdk(FaqConstants.FAQ_LANGUAGE));
        post("feedback/problemTypes", body, callback);
    }

    /**
     * Sends a feedback; the server answers with the problem it filed.
     */
    public void submit(Context context, Map<String, Object> feedback, FaqCallback<FeedBackResponse.ProblemEnity> callback) {
        post("feedback/submit", feedback, callback);
    }

    /**
     * Sends one attachment's bytes; the server answers with its attachment id.
     */
    public Call uploadAttachment(File file, String mimeType, FaqCallback<UploadResponse2> callback) {
        HttpUrl url = url("feedback/attachment");
        if (url == null) {
            fail(callback, new ConnectException("Unable to connect to server"));
            return null;
        }
        RequestBody body = RequestBody.create(MediaType.parse(TextUtils.isEmpty(mimeType) ? "application/octet-stream" : mimeType), file);
        Call call = client.newCall(new Request.Builder().url(url).post(body).build());
        call.enqueue(new Answer<>(callback));
        return call;
    }

    /**
     * Fetches an attachment into target; the callback gets target, or the error.
     */
    public void download(String url, File target, FaqCallback<File> callback) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            httpUrl = url(url);
        }
        if (httpUrl == null) {
            fail(callback, new ConnectException("Unable to connect to server"));
            return;
        }
        client.newCall(new Request.Builder().url(httpUrl).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response answer = response; InputStream in = answer.body().byteStream()) {
                    if (!answer.isSuccessful()) {
                        throw new FaqWebServiceException(answer.code(), answer.message());
                    }
                    Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    deliver(callback, () -> callback.onResult(null, target));
                } catch (IOException | FaqWebServiceException e) {
                    fail(callback, e);
                }
            }
        });
    }

    private HttpUrl url(String path) {
        String base = FaqSdk.getSdk().getSdk(FaqConstants.GRS_URL_CCPC);
        if (TextUtils.isEmpty(base)) {
            return null;
        }
        return HttpUrl.parse(base.endsWith("/") ? base + path : base + "/" + path);
    }

    private <T> void post(String path, Object body, FaqCallback<T> callback) {
        HttpUrl url = url(path);
        if (url == null) {
            fail(callback, new ConnectException("Unable to connect to server"));
            return;
        }
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, gson.toJson(body))).build();
        client.newCall(request).enqueue(new Answer<>(callback));
    }

    private void fail(FaqCallback<?> callback, Throwable error) {
        deliver(callback, new CallbackErrorRunnable(callback, error));
    }

    private void deliver(FaqCallback<?> callback, Runnable result) {
        mainHandler.post(() -> {
            Activity activity = callback.activity;
            if (activity == null || !(activity.isFinishing() || activity.isDestroyed())) {
                result.run();
            }
        });
    }

    /**
     * Parses an answer into the callback's class and hands it over on the main thread.
     */
    private final class Answer<T> implements Callback {
        private final FaqCallback<T> callback;

        Answer(FaqCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            fail(callback, e);
        }

        @Override
        public void onResponse(Call call, Response response) {
            try (Response answer = response) {
                String text = answer.body() == null ? "" : answer.body().string();
                if (!answer.isSuccessful()) {
                    fail(callback, new FaqWebServiceException(answer.code(), text));
                    return;
                }
                T result = gson.fromJson(text, callback.clazz);
                deliver(callback, () -> callback.onResult(null, result));
            } catch (IOException | RuntimeException e) {
                fail(callback, e);
            }
        }
    }
}

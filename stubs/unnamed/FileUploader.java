/*
 * Stand-in for the vendor feedback SDK's log uploader: sends the log zip to the customer-service
 * server (the grsCcpcAddress parameter, see FaqSdk). It asks for an upload (feedback/uploadInfo,
 * answered in UploadCallback), then where the file goes (feedback/newUploadInfo, answered in
 * UploadCallback2), and sends the file there, retrying up to the caller's limit. The listener
 * hears once whether the file went (a cancelled upload, e(), did not).
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.huawei.hms.framework.network.restclient.hwhttp.Callback;
import com.huawei.hms.framework.network.restclient.hwhttp.Response;
import com.huawei.hms.framework.network.restclient.hwhttp.Submit;
import com.huawei.phoneservice.faq.base.constants.FaqConstants;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.feedbackcommon.utils.ZipUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class FileUploader {
    public interface ResultListener {
        void onResult(boolean sent);
    }

    public static final int MAX_RETRIES = 3;

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final OkHttpClient client = new OkHttpClient();
    private final File file;
    private final ResultListener listener;
    /** The context whose zip folder (FeedbackWebConstants) holds the file. */
    public final Context zipId;
    public WeakReference<Submit> submitRef;
    private volatile boolean uploading;
    private String uploadId;
    private long chunkSize = Long.MAX_VALUE;
    private long offset;
    private int failureCount;
    private int retryCount;

    public FileUploader(Context context, File file, ResultListener listener) {
        this.zipId = context;
        this.file = file;
        this.listener = listener;
    }

    public void upload() {
        if (uploading) {
            return;
        }
        uploading = true;
        failureCount = 0;
        Map<String, Object> body = new HashMap<>();
        body.put("fileName", file.getName());
        body.put("fileSize", file.length());
        send("feedback/uploadInfo", body, new UploadCallback(this, file));
    }

    /**
     * Cancels the upload.
     */
    public void e() {
        Submit submit = submitRef == null ? null : submitRef.get();
        notifyResult(this, false);
        if (submit != null) {
            submit.cancel();
        }
    }

    /**
     * Clearing the flag ends the upload as failed.
     */
    public static void setUploading(FileUploader uploader, boolean uploading) {
        if (uploading) {
            uploader.uploading = true;
        } else {
            notifyResult(uploader, false);
        }
    }

    public static void startUpload(FileUploader uploader, String uploadId) {
        uploader.uploadId = uploadId;
    }

    public static void saveUploadData(FileUploader uploader, String uploadId) {
        uploader.uploadId = uploadId;
    }

    public static boolean isSplitUpload(FileUploader uploader) {
        return uploader.chunkSize < getTotalSize(uploader);
    }

    public static int getSplitCount(FileUploader uploader) {
        return (int) Math.max(1, (getTotalSize(uploader) + uploader.chunkSize - 1) / uploader.chunkSize);
    }

    public static void setChunkSize(FileUploader uploader, long chunkSize) {
        uploader.chunkSize = chunkSize;
    }

    public static long getTotalSize(FileUploader uploader) {
        return uploader.file.length();
    }

    public static void setOffset(FileUploader uploader, long offset) {
        uploader.offset = offset;
    }

    public static long getNextOffset(FileUploader uploader) {
        return Math.min(getTotalSize(uploader), uploader.offset + Math.min(uploader.chunkSize, getTotalSize(uploader)));
    }

    public static void reportError(FileUploader uploader, String step, int code, String message) {
        Log.w("FileUploader", step + " refused: " + code + " " + message);
    }

    public static void increaseFailureCount(FileUploader uploader) {
        uploader.failureCount++;
    }

    public static int getFailureCount(FileUploader uploader) {
        return uploader.failureCount;
    }

    public static int getRetryCount(FileUploader uploader) {
        return uploader.retryCount;
    }

    /**
     * Ends the upload and tells the listener, unless it was cancelled.
     */
    public static void notifyResult(FileUploader uploader, boolean sent) {
        if (uploader.uploading) {
            uploader.uploading = false;
            uploader.listener.onResult(sent);
        }
    }

    /**
     * Asks where each of the patchCount parts goes, giving the file's length and SHA-256.
     */
    public static void onUploadInfoReady(FileUploader uploader, UploadInfoResponse info, int patchCount, File file) {
        Map<String, Object> body = new HashMap<>();
        body.put("uploadId", uploader.uploadId);
        body.put("patchCount", patchCount);
        body.put("fileSize", file.length());
        body.put("sha256", ZipUtil.getFileMD5OrSha256(file, "SHA-256", 40));
        uploader.send("feedback/newUploadInfo", body, new UploadCallback2(uploader, file, MAX_RETRIES));
    }

    /**
     * Sends the file to url (relative to the server's address) by method with the given headers;
     * a failed try is tried again (attempt counts them) until failures and retries pass maxRetries.
     */
    public static void uploadToUrl(FileUploader uploader, String url, Map<String, String> headers, File file,
        int maxRetries, String method, String contentType, int attempt) {
        uploader.retryCount = attempt - 1;
        Request.Builder request = new Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (!"Content-Length".equalsIgnoreCase(header.getKey()) && !"Content-Type".equalsIgnoreCase(header.getKey())) {
                request.header(header.getKey(), header.getValue());
            }
        }
        RequestBody body = RequestBody.create(MediaType.parse(TextUtils.isEmpty(contentType) ? "application/zip" : contentType), file);
        uploader.enqueue(url, request.method(method, body), new Callback() {
            @Override
            public void onResponse(Submit submit, Response response) {
                notifyResult(uploader, true);
            }

            @Override
            public void onFailure(Submit submit, Throwable throwable) {
                if (!uploader.uploading) {
                    return;
                }
                if (uploader.failureCount + attempt > maxRetries) {
                    notifyResult(uploader, false);
                } else {
                    uploadToUrl(uploader, url, headers, file, maxRetries, method, contentType, attempt + 1);
                }
            }
        });
    }

    private void send(String path, Map<String, Object> body, Callback callback) {
        enqueue(path, new Request.Builder().post(RequestBody.create(JSON, new Gson().toJson(body))), callback);
    }

    private void enqueue(String path, Request.Builder request, Callback callback) {
        String base = FaqSdk.getSdk().getSdk(FaqConstants.GRS_URL_CCPC);
        HttpUrl url = TextUtils.isEmpty(base) ? null : HttpUrl.parse(base.endsWith("/") ? base : base + "/");
        url = url == null ? null : url.resolve(path);
        if (url == null) {
            callback.onFailure(null, new ConnectException("Unable to connect to server"));
            return;
        }
        Submit submit = new Submit(client, request.url(url).build());
        submitRef = new WeakReference<>(submit);
        submit.enqueue(callback);
    }
}

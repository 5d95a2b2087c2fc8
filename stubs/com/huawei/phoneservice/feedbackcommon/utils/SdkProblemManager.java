/*
 * Stand-in for the vendor feedback SDK's SdkProblemManager: the feedback module's parameters and
 * limits, read marks, attachment upload and download. The stand-in takes no device logs, so a log
 * zip is never made nor sent.
 */
package com.huawei.phoneservice.feedbackcommon.utils;

import android.app.Activity;
import android.content.Context;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.faq.base.util.VideoCallBack;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;
import com.huawei.phoneservice.feedbackcommon.entity.MediaEntity;

import java.io.File;

import unnamed.BaseViewHolder2;
import unnamed.FeedDetailsView;
import unnamed.FeedbackList;
import unnamed.FeedbackUploadManager;
import unnamed.ReadStatusRequest;

public final class SdkProblemManager {
    /**
     * Told how each submission ended: 0 and the answer, or -1 and the reason.
     */
    public interface SdkListener {
        void onSubmitResult(int code, Throwable error, String problemId, String srCode, String result);
    }

    private static final SdkProblemManager MANAGER = new SdkProblemManager();

    /** At most this many files go with one feedback. */
    private static final int MAX_FILE_COUNT = 4;
    /** Images larger than this many bytes are sent as a compressed copy. */
    private static final long MIN_COMPRESS_SIZE = 500 * 1024;

    private SdkListener sdkListener;

    public static SdkProblemManager getManager() {
        return MANAGER;
    }

    public static FaqSdk getSdk() {
        return FaqSdk.getSdk();
    }

    public static int getMaxFileCount() {
        return MAX_FILE_COUNT;
    }

    public static long getMinCompressSize() {
        return MIN_COMPRESS_SIZE;
    }

    public SdkListener getSdkListener() {
        return sdkListener;
    }

    public void setSdkListener(SdkListener listener) {
        sdkListener = listener;
    }

    /**
     * Marks a problem read on the server; a mark that cannot be sent is kept and sent later.
     */
    public void setRead(Context context, String problemId, OnReadListener listener) {
        new ReadStatusRequest(context, problemId, listener).requestRead(null);
    }

    /**
     * Fetches an attachment (absUrl, else url on the server) into the cache and tells callBack.
     */
    public void downLoadFile(Activity activity, String url, VideoCallBack callBack, String absUrl) {
        String source = absUrl == null || absUrl.isEmpty() ? url : absUrl;
        int dot = source.lastIndexOf('.');
        String extension = dot > source.lastIndexOf('/') ? source.substring(dot) : "";
        File target = new File(activity.getCacheDir(), "feedback_" + Integer.toHexString(source.hashCode()) + extension);
        FeedbackCommonManager.INSTANCE.download(source, target, new FaqCallback<File>(File.class, activity) {
            @Override
            public void onResult(Throwable error, File file) {
                callBack.setChangeImage(file, error == null);
            }
        });
    }

    /**
     * Uploads one attachment for presenter; its handler gets 4 and the attachment id, or 5.
     */
    public CancelInterface UploadAttachmentWithCancel(Context context, MediaEntity mediaEntity, BaseViewHolder2 presenter) {
        FeedbackUploadManager manager = new FeedbackUploadManager(context, presenter);
        manager.upload(mediaEntity);
        return manager.getCancelCallback();
    }

    /**
     * Zips the device logs: there are none here, so the view hears that the zip failed.
     */
    public void ZipCompress(Context context, BaseViewHolder2 presenter) {
        presenter.view.showResult(FeedbackList.ZIP_COMPRESS_FAILED);
    }

    /**
     * Sends a log zip: there is no log service here, so the presenter's handler gets failure 7.
     */
    public CancelInterface ReUploadZipWithCancel(Context context, String zipPath, boolean isSubmit, long size,
                                                 String zipFileName, BaseViewHolder2 presenter) {
        if (presenter.handler != null) {
            presenter.handler.sendMessage(presenter.handler.obtainMessage(7, context.getString(R.string.feedback_sdk_feedback_failed)));
        }
        return cancel -> {
        };
    }

    // The problem detail and the problem update asked again with a renewed access token
    // (ProblemDetailCallback, ProblemUpdateRequest).

    /**
     * Shows a problem's detail in view.
     */
    public static void a(Context context, FeedBackResponse.ProblemEnity problem, FeedDetailsView view) {
        view.onProblemLoaded(problem);
    }

    /**
     * Marks a problem read: on the server when uploadFlag is set, else only for listener.
     * problemSourceInfo, the channel the problem came from, is not needed by the server here.
     */
    public static void updateProblem(Context context, String problemId, String problemSourceInfo,
                                     OnReadListener listener, boolean uploadFlag) {
        if (uploadFlag) {
            MANAGER.setRead(context, problemId, listener);
        } else if (listener != null) {
            listener.read(null, problemId);
        }
    }
}

package unnamed;

import android.content.Context;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.phoneservice.feedbackcommon.entity.MediaEntity;
import com.huawei.phoneservice.feedbackcommon.utils.FeedbackCommonManager;

import java.io.File;
import java.lang.ref.WeakReference;

import okhttp3.Call;

/**
 * Uploads one attachment for a submit flow: its handler gets 4 and the attachment id, or 5 and
 * the failure. A cancelled upload reports nothing.
 */
public class FeedbackUploadManager extends UploadTask {
    public final BaseViewHolder2 presenter;

    /** One of UploadTask's STATE_ values: what to do after a failure. */
    public int state = STATE_NONE;

    public FeedbackUploadManager(Context context, BaseViewHolder2 presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    public static Context getContext(FeedbackUploadManager manager) {
        return manager.context;
    }

    public static void updateState(FeedbackUploadManager manager, int what, int state, String attachId) {
        manager.state = state;
        // A cancelled upload is no longer running, and what it reports afterwards is dropped.
        if (!manager.uploading || manager.presenter.handler == null) {
            return;
        }
        Object result = what == 4 ? attachId : manager.context.getString(R.string.feedback_sdk_feedback_failed);
        manager.presenter.handler.sendMessage(manager.presenter.handler.obtainMessage(what, result));
    }

    public static void finishUpload(FeedbackUploadManager manager, boolean isForeground, File tempFile) {
        manager.uploading = false;
        if (tempFile != null) {
            tempFile.delete();
        }
    }

    public void upload(MediaEntity mediaEntity) {
        uploading = true;
        Call call = FeedbackCommonManager.INSTANCE.uploadAttachment(new File(mediaEntity.cache), mediaEntity.type,
                new AttachmentUploadCallback(this, UploadResponse2.class, null, mediaEntity, true, null));
        submitRef = new WeakReference<>(call);
    }
}

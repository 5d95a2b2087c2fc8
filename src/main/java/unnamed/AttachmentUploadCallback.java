/*
 * Handles the result of uploading one feedback attachment. On success it stores the returned
 * attachment id and time on the media entity, saves it and reports state 4. On failure it either
 * starts an access-token refresh or reports state 5 with a sub-state chosen by error type.
 * finishUpload then runs with the stored foreground flag and temporary file.
 */
package unnamed;

import android.app.Activity;

import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.faq.base.network.FaqWebServiceException;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.feedbackcommon.db.FeedbackMediaData;
import com.huawei.phoneservice.feedbackcommon.entity.MediaEntity;
import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

public class AttachmentUploadCallback extends FaqCallback<UploadResponse2> {

    public final FeedbackUploadManager owner;
    public final MediaEntity mediaEntity;
    public final boolean isForeground;
    public final File tempFile;

    public AttachmentUploadCallback(FeedbackUploadManager owner, Class type, Activity activity, MediaEntity mediaEntity, boolean isForeground, File tempFile) {
        super(type, activity);
        this.owner = owner;
        this.mediaEntity = mediaEntity;
        this.isForeground = isForeground;
        this.tempFile = tempFile;
    }

    @Override
    public void onResult(Throwable t, UploadResponse2 uploadResponse) {
        // Success needs both no throwable and a non-null response. A null response without an
        // error matches no failure type and ends as STATE_PENDING.
        if (t == null && uploadResponse != null) {
            String attachId = uploadResponse.getAttachId();
            mediaEntity.attach = attachId;
            mediaEntity.updateTime = System.currentTimeMillis();
            FeedbackMediaData.getInstance(FeedbackUploadManager.getContext(owner)).saveMediaEntity(mediaEntity);
            FeedbackUploadManager.updateState(owner, 4, UploadTask.STATE_NONE, attachId);
        } else {
            // Expiry means an HTTP 401 from the FAQ service while the SDK also reports an
            // accessToken error.
            boolean isExpired = t instanceof FaqWebServiceException
                    && ((FaqWebServiceException) t).errorCode == 401
                    && FaqSdk.getISdk().haveSdkErr("accessToken");
            if (isExpired) {
                SdkUpdateListener updateListener = new SdkUpdateListener(this, mediaEntity);
                // The earlier weak reference is cleared before being replaced, so the manager
                // points only at the newest listener.
                if (owner.updateRequestRef != null) {
                    owner.updateRequestRef.clear();
                }
                owner.updateRequestRef = new WeakReference<>(updateListener);
                FaqSdk.getISdk().registerUpdateListener(updateListener);
                FaqSdk.getISdk().onSdkErr("accessToken", SdkProblemManager.getSdk().getSdk("accessToken"));
            } else if ((t instanceof SocketTimeoutException) || (t instanceof ConnectException)) {
                FeedbackUploadManager.updateState(owner, 5, UploadTask.STATE_RUNNING, null);
            } else if (t instanceof FaqWebServiceException && ((FaqWebServiceException) t).errorCode == 408) {
                FeedbackUploadManager.updateState(owner, 5, UploadTask.STATE_RETRYING, null);
            } else {
                FeedbackUploadManager.updateState(owner, 5, UploadTask.STATE_PENDING, null);
            }
        }

        // This runs on every branch, including token refresh, which reports no state here.
        FeedbackUploadManager.finishUpload(owner, isForeground, tempFile);
    }
}

/*
 * Listens to the feedback SDK's value changes. When the access token changes, it stops listening
 * and asks the callback's owner to upload the held media entity again. Changes to other keys are
 * ignored.
 */
package unnamed;

import com.huawei.phoneservice.faq.base.util.BaseSdkUpdateRequest;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.feedbackcommon.entity.MediaEntity;

/**
 * Waits for a renewed access token, then uploads the attachment once more.
 */
public class SdkUpdateListener extends BaseSdkUpdateRequest<MediaEntity> {
    public final AttachmentUploadCallback callback;

    public SdkUpdateListener(AttachmentUploadCallback callback, MediaEntity mediaEntity) {
        super(mediaEntity);
        this.callback = callback;
    }

    @Override
    public void onCallback(String key, String oldValue, String newValue, MediaEntity mediaEntity) {
        if ("accessToken".equals(key)) {
            // Unregistering first keeps a later token change from starting a second upload.
            FaqSdk.getISdk().unregisterUpdateListener(this);
            callback.owner.upload(mediaEntity);
        }
    }
}

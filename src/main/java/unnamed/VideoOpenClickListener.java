/*
 * Click handler that has the owner start a VIEW intent for the media item's content URI, typed as
 * any video, and shows an error toast when no activity can handle it.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.huawei.phoneservice.faq.base.util.FaqToastUtils;
import com.huawei.phoneservice.feedback.R$string;
import com.huawei.phoneservice.feedbackcommon.photolibrary.internal.entity.MediaItem;

public class VideoOpenClickListener implements View.OnClickListener {
    public final ImageTouchOwner owner;
    public final MediaItem mediaItem;

    public VideoOpenClickListener(ImageTouchOwner owner, MediaItem mediaItem) {
        this.owner = owner;
        this.mediaItem = mediaItem;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri contentUri = this.mediaItem.getContentUri();
        if (Build.VERSION.SDK_INT >= 24) {
            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read
            // the content URI; it is added only on API 24 and up.
            intent.addFlags(1);
        }
        intent.setDataAndType(contentUri, "video/*");
        try {
            this.owner.a(intent);
        } catch (ActivityNotFoundException e) {
            FaqToastUtils.makeText(this.owner.D(), this.owner.D().getResources().getString(R$string.feedback_sdk_error_no_video_activity));
        }
    }
}

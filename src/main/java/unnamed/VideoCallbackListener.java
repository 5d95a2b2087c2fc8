/*
 * Receives image-change callbacks and hands the file and changed flag to an ImageChangeTask run on
 * the activity's UI thread.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.phoneservice.faq.base.util.VideoCallBack;
import com.huawei.phoneservice.feedback.ui.FeedDetailsActivity;

import java.io.File;

public class VideoCallbackListener implements VideoCallBack {

    public final FeedDetailsActivity activity;

    /**
     * These views are kept here for ImageChangeTask, which receives this listener rather than the
     * views themselves.
     */
    public final ImageView videoImage;

    public final RelativeLayout videoLayout;
    public final ImageView thumbImage;
    public final RelativeLayout thumbLayout;

    public VideoCallbackListener(FeedDetailsActivity feedDetailsActivity, ImageView imageView, RelativeLayout relativeLayout, ImageView imageView2, RelativeLayout relativeLayout2) {
        this.activity = feedDetailsActivity;
        this.videoImage = imageView;
        this.videoLayout = relativeLayout;
        this.thumbImage = imageView2;
        this.thumbLayout = relativeLayout2;
    }

    @Override
    public void setChangeImage(File file, boolean isChanged) {
        // runOnUiThread runs the task at once when already on the UI thread and otherwise posts
        // it, so the held views are touched only on that thread.
        this.activity.runOnUiThread(new ImageChangeTask(this, file, isChanged));
    }
}

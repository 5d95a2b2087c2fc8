/*
 * Stand-in for the vendor feedback SDK's photo library preview item: one image or video shown
 * zoomable (ImageViewTouch); a tap goes to the listener, and a video gets a play button that
 * opens it in a player app.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huawei.phoneservice.feedback.photolibrary.image.ImageViewTouch;
import com.huawei.phoneservice.feedbackcommon.photolibrary.internal.entity.MediaItem;

public class ImageTouchOwner extends FrameLayout {
    public interface Listener {
        void onImageTouched();
    }

    private final Listener listener;

    public ImageTouchOwner(Context context, MediaItem item, Listener listener) {
        super(context);
        this.listener = listener;
        ImageViewTouch image = new ImageViewTouch(context);
        image.setSingleTapListener(new ImageTouchCallback(this));
        addView(image);
        Glide.with(context).load(item.getContentUri()).into(image);
        if (item.isVideo()) {
            ImageView play = new ImageView(context);
            play.setImageResource(android.R.drawable.ic_media_play);
            play.setOnClickListener(new VideoOpenClickListener(this, item));
            addView(play, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public static Listener getListener(ImageTouchOwner owner) {
        return owner.listener;
    }

    public void a(Intent intent) {
        getContext().startActivity(intent);
    }

    public Context D() {
        return getContext();
    }
}

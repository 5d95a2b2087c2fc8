/*
 * Loads the picker's pictures with Glide. Each request is bound to the context's lifecycle,
 * resized to the given size and put into the view. Thumbnails are decoded as still bitmaps and
 * center-cropped; full images keep their own type and are not cropped.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.phoneservice.feedbackcommon.photolibrary.internal.entity.MediaItem;

/**
 * Loads the media picker's images with Glide.
 */
public class GlideImageEngine implements ImageLoader {
    @Override
    public void loadThumbnail(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // asBitmap takes a single still frame, so a video or an animated image shows as one
        // picture.
        Glide.with(context).asBitmap().load(uri).apply(new RequestOptions().override(resizeX, resizeY).centerCrop()).into(imageView);
    }

    @Override
    public void loadDrawableThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context).asBitmap().load(uri)
                .apply(new RequestOptions().placeholder(placeholder).override(resize, resize).centerCrop()).into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri).apply(new RequestOptions().override(resizeX, resizeY)).into(imageView);
    }

    @Override
    public void loadDrawableImage(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context).load(uri).apply(new RequestOptions().placeholder(placeholder).override(resize, resize)).into(imageView);
    }

    @Override
    public boolean isSupported(MediaItem item) {
        // Videos count as supported too, as their thumbnails load as bitmaps.
        return item.isImage() || item.isVideo();
    }
}

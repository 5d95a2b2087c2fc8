/*
 * Contract for loading media into an ImageView from a Uri: thumbnail and full-image loads each
 * come in a width-and-height form and a single-size form with a placeholder, and isSupported
 * filters media items.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.huawei.phoneservice.feedbackcommon.photolibrary.internal.entity.MediaItem;

public interface ImageLoader {
    void loadThumbnail(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    void loadDrawableThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    void loadDrawableImage(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    boolean isSupported(MediaItem item);
}

/*
 * Wraps Glide image loading with shared defaults: AUTOMATIC disk caching, high priority, and one
 * drawable for placeholder, fallback and error. Each GlideLoader installs these defaults on the
 * RequestManager it wraps, so loaders from with, withContext or initialize start from the same
 * options. loadImage loads a URL as a bitmap into an ImageView and adds per-call options when
 * given.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

public class GlideHelper {
    public static Context appContext = null;
    /**
     * Asks Glide to prefer full ARGB_8888 decoding.
     */
    public static RequestOptions argbOptions = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888);
    public static int errorRes = R.drawable.base_icon_glide_load_error;
    public static int fallbackRes = R.drawable.base_icon_glide_load_error;
    public static int placeholderRes = R.drawable.base_icon_glide_load_error;
    // Built after the drawables above, which it reads.
    public static RequestOptions defaultOptions = buildDefaultOptions();

    public static final class GlideLoader {

        public RequestManager requestManager;

        public GlideLoader(RequestManager imageRequestManager) {
            this.requestManager = imageRequestManager;
            // A null manager is kept; loadImage then does nothing.
            if (imageRequestManager != null) {
                imageRequestManager.setDefaultRequestOptions(GlideHelper.getDefaultOptions());
            }
        }

        public void loadImage(String url, ImageView imageView, RequestOptions requestOptions) {
            RequestBuilder<Bitmap> bitmapRequestBuilder;
            RequestManager imageRequestManager = this.requestManager;
            // Without a manager or target view the call returns silently, but a null URL is still
            // passed to Glide.
            if (imageRequestManager != null && imageView != null) {
                // Per-call options are applied to this request only.
                if (requestOptions != null) {
                    bitmapRequestBuilder = imageRequestManager.asBitmap();
                    bitmapRequestBuilder.load(url);
                    bitmapRequestBuilder.apply(requestOptions).into(imageView);
                } else {
                    bitmapRequestBuilder = imageRequestManager.asBitmap();
                    bitmapRequestBuilder.load(url);
                    bitmapRequestBuilder.into(imageView);
                }
            }
        }
    }

    public static GlideLoader with(Fragment fragment) {
        return new GlideLoader(Glide.with(fragment));
    }

    public static RequestOptions getDefaultOptions() {
        return defaultOptions;
    }

    public static void initialize(Context context) {
        if (context != null) {
            // Only the application context is kept in the static field, so a passed Activity is
            // not retained. The loader built here sets the defaults on the application-wide
            // RequestManager.
            appContext = context.getApplicationContext();
            withContext(appContext);
        }
    }

    public static GlideLoader withContext(Context context) {
        return new GlideLoader(Glide.with(context));
    }

    public static GlideLoader with(FragmentActivity fragmentActivity) {
        return new GlideLoader(Glide.with(fragmentActivity));
    }

    public static RequestOptions buildDefaultOptions() {
        // Placeholder, fallback and error share one drawable, so loading, null-model and failed
        // states look the same.
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(placeholderRes).fallback(fallbackRes).error(errorRes).priority(Priority.HIGH);
    }
}

/*
 * Entry point of a media picker. It keeps the calling activity and an optional fragment through
 * weak references, then hands itself to PhotoPickerBuilder once MIME types are chosen. The static
 * helper reads the picked items back from the result intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.huawei.phoneservice.feedbackcommon.photolibrary.MimeType;
import com.huawei.phoneservice.feedbackcommon.photolibrary.internal.entity.MediaItem;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

public final class MediaPickerBuilder {
    /**
     * Because of the weak references, getActivity and getFragment can return null once their
     * targets are collected, so callers must check the result.
     */
    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;

    public MediaPickerBuilder(Activity activity) {
        this(activity, null);
    }

    public MediaPickerBuilder(Activity activity, Fragment fragment) {
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = new WeakReference<>(fragment);
    }

    public static MediaPickerBuilder from(Activity activity) {
        return new MediaPickerBuilder(activity);
    }

    public static List<MediaItem> obtainSelectedItems(Intent intent) {
        // Returns null if the intent holds no list under this key.
        return intent.getParcelableArrayListExtra("extra_result_selection");
    }

    public PhotoPickerBuilder chooseMimeTypes(Set<MimeType> mimeTypes, boolean showSingleMediaType) {
        return new PhotoPickerBuilder(this, mimeTypes, showSingleMediaType);
    }

    public Activity getActivity() {
        return this.activityRef.get();
    }

    /**
     * Both constructors wrap a value, so fragmentRef itself is set, but the wrapped fragment is
     * null when the builder was made from an activity only.
     */
    public Fragment getFragment() {
        WeakReference<Fragment> weakReference = this.fragmentRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }
}

package unnamed;

import com.huawei.phoneservice.feedbackcommon.photolibrary.MimeType;

import java.util.Set;

/**
 * The media picker's options: the types, how many, the grid, the image loader.
 */
public final class PhotoPickerBuilder {
    public final MediaPickerBuilder picker;
    public final Set<MimeType> mimeTypes;
    public final boolean showSingleMediaType;
    public boolean countable;
    public boolean capture;
    public int maxSelectable;
    /** The width of a grid cell; the screen holds as many as fit. */
    public int gridExpectedSize;
    public int spanCount;
    public float thumbnailScale;
    public ImageLoader imageEngine;
    /** Whether the user may send a file as it is, not a compressed copy. */
    public boolean originalEnable;

    public PhotoPickerBuilder(MediaPickerBuilder picker, Set<MimeType> mimeTypes, boolean showSingleMediaType) {
        this.picker = picker;
        this.mimeTypes = mimeTypes;
        this.showSingleMediaType = showSingleMediaType;
    }

    public PhotoPickerBuilder countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    public PhotoPickerBuilder capture(boolean capture) {
        this.capture = capture;
        return this;
    }

    public PhotoPickerBuilder maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public PhotoPickerBuilder gridExpectedSize(int size) {
        this.gridExpectedSize = size;
        return this;
    }

    public PhotoPickerBuilder spanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    public PhotoPickerBuilder thumbnailScale(float scale) {
        this.thumbnailScale = scale;
        return this;
    }

    public PhotoPickerBuilder imageEngine(ImageLoader imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public PhotoPickerBuilder originalEnable(boolean enable) {
        this.originalEnable = enable;
        return this;
    }
}

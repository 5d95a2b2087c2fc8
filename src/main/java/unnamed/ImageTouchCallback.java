package unnamed;

import com.huawei.phoneservice.feedback.photolibrary.image.ImageViewTouch;

/**
 * Forwards image touches to the owner's listener, if one is set.
 */
public class ImageTouchCallback implements ImageViewTouch.c {
    public final ImageTouchOwner owner;

    public ImageTouchCallback(ImageTouchOwner owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Does nothing while the owner has no listener set.
        if (ImageTouchOwner.getListener(owner) != null) {
            ImageTouchOwner.getListener(owner).onImageTouched();
        }
    }
}

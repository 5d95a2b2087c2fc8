/*
 * Fixes the resource type to Drawable, so the inherited view target hands each loaded resource
 * straight to setImageDrawable with no conversion.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Displays {@link Drawable}s in an {@link ImageView}.
 */
public class DrawableImageTarget extends ImageViewTarget<Drawable> {

  public DrawableImageTarget(ImageView view) {
    super(view);
  }

  @Override
  public void setResource(Drawable resource) {
    view.setImageDrawable(resource);
  }
}

package unnamed;

import android.animation.ValueAnimator;

/** Updates the {@code scaleX} and {@code scaleY} values on the host's target view. */
public class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  public final InputLayoutController host;

  public ScaleUpdateListener(InputLayoutController host) {
    this.host = host;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    // The animator must produce Float values or this cast fails. Both axes get the same scale, so
    // proportions hold.
    float scale = (float) animation.getAnimatedValue();
    host.targetView.setScaleX(scale);
    host.targetView.setScaleY(scale);
  }
}

package unnamed;

import android.animation.Animator;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.phototranslate.PhotoTranslateActivity;

/**
 * Only the end event has an effect. Start, cancel and repeat are ignored.
 */
public class PhotoTranslateAnimatorListener implements Animator.AnimatorListener {
  public final PhotoTranslateActivity activity;

  public PhotoTranslateAnimatorListener(PhotoTranslateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationStart(Animator animation) {
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // Android calls onAnimationEnd after a cancel as well, so this also runs for cancelled
    // animations.
    activity.swapLanguages();
  }

  @Override
  public void onAnimationCancel(Animator animation) {
  }

  @Override
  public void onAnimationRepeat(Animator animation) {
  }
}

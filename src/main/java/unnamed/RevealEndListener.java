/*
 * When the animation ends, reads the reveal widget's current RevealInfo, sets its c field to
 * Float.MAX_VALUE and hands it back to the widget.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.FabTransformationBehavior;

public class RevealEndListener extends AnimatorListenerAdapter {

  public final FabTransformationBehavior behavior;
  public final CircularRevealWidget revealView;

  public RevealEndListener(FabTransformationBehavior behavior, CircularRevealWidget revealView) {
    this.behavior = behavior;
    this.revealView = revealView;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    CircularRevealWidget.RevealInfo revealInfo = revealView.getRevealInfo();
    revealInfo.c = Float.MAX_VALUE;
    // The changed object goes back through setRevealInfo, so the widget receives the new value
    // through its setter.
    revealView.setRevealInfo(revealInfo);
  }
}

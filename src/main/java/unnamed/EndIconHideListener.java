/*
 * Animation listener that hides the owner's text input layout end icon only once the animation
 * ends, so the icon stays visible while it animates.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class EndIconHideListener  extends AnimatorListenerAdapter {
    public final InputLayoutController owner;

    public EndIconHideListener(InputLayoutController owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.textInputLayout.setEndIconVisible(false);
    }
}

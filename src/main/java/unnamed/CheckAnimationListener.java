/*
 * Animator listener tied to an AutoCompleteController: when the watched animation ends, it pushes
 * the controller's pending checked state into the check box and starts the controller's next
 * animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class CheckAnimationListener extends AnimatorListenerAdapter {
    public final AutoCompleteController controller;

    public CheckAnimationListener(AutoCompleteController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        // apply the pending checked state, then start the follow-up animation
        controller.checkBox.setChecked(AutoCompleteController.getCheckedState(controller));
        AutoCompleteController.getNextAnimator(controller).start();
    }
}

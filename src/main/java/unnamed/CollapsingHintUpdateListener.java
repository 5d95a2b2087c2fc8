/*
 * Animator update listener that reads each animated float frame and passes it to g() on the
 * text-input layout's Ea object.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.textfield.TextInputLayout;

public class CollapsingHintUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final TextInputLayout layout;

    public CollapsingHintUpdateListener(TextInputLayout clearTextEndFrame) {
        this.layout = clearTextEndFrame;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator ea) {
        float value = (Float) ea.getAnimatedValue();
        this.layout.Ea.g(value);
    }
}

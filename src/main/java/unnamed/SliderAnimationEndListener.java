/*
 * When an animation ends, first runs the superclass callback, then removes from the slider's
 * content-view overlay each label drawable in the list BaseSlider.a returns.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.slider.BaseSlider;

import java.util.List;

public class SliderAnimationEndListener extends AnimatorListenerAdapter {
    public final BaseSlider slider;

    public SliderAnimationEndListener(BaseSlider baseSlider) {
        this.slider = baseSlider;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        for (LabelDrawable label : (List<LabelDrawable>) BaseSlider.a(this.slider)) {
            DisplayUtils.getContentViewOverlay(this.slider).remove(label);
        }
    }
}

/*
 * Applies each animation frame by scrolling the swipe layout horizontally to the animated value;
 * the animator must produce Integer values or the cast fails.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.widget.SwipeMenuLayout;

public class SwipeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final SwipeMenuLayout mView;

    public SwipeAnimatorListener(SwipeMenuLayout view) {
        this.mView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int h = (int) animation.getAnimatedValue();
        mView.scrollTo(h, 0);
    }
}

package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.widget.SwipeMenuLayout;

/**
 * Clears the animating flag before notifying, so the listener sees a finished animation. A null
 * listener is skipped.
 */
public class SwipeMenuListener extends AnimatorListenerAdapter {
    public final SwipeMenuLayout layout;

    public SwipeMenuListener(SwipeMenuLayout swipeMenuLayout) {
        this.layout = swipeMenuLayout;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        SwipeMenuLayout.setAnimating(this.layout, false);
        if (SwipeMenuLayout.getStateListener(this.layout) != null) {
            SwipeMenuLayout.getStateListener(this.layout).onMenuStateChanged(false);
        }
    }
}

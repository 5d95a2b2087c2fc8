package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.widget.SwipeMenuLayout;

/**
 * Marks the menu closed before notifying, so the listener sees the closed state. A null listener
 * is skipped.
 */
public class SwipeMenuListener extends AnimatorListenerAdapter {
    public final SwipeMenuLayout layout;

    public SwipeMenuListener(SwipeMenuLayout swipeMenuLayout) {
        this.layout = swipeMenuLayout;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        SwipeMenuLayout.setExpand(this.layout, false);
        if (SwipeMenuLayout.getStateListener(this.layout) != null) {
            SwipeMenuLayout.getStateListener(this.layout).onMenuStateChanged(false);
        }
    }
}

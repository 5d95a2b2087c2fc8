/*
 * Passes the end of an animation, with this layout, to SmartRefreshLayout's static method a. Start
 * and repeat events fall to AnimatorListenerAdapter's empty defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.widget.pulltorefresh.SmartRefreshLayout;

public class RefreshAnimatorListener extends AnimatorListenerAdapter {
    public final SmartRefreshLayout layout;

    public RefreshAnimatorListener(SmartRefreshLayout layout2) {
        this.layout = layout2;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SmartRefreshLayout.a(this.layout, animation);
    }
}

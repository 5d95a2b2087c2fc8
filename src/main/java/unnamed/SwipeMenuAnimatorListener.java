package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.widget.SwipeMenuLayout;

public class SwipeMenuAnimatorListener extends AnimatorListenerAdapter {
  public final SwipeMenuLayout layout;

  public SwipeMenuAnimatorListener(SwipeMenuLayout swipeMenuLayout) {
    layout = swipeMenuLayout;
  }
  @Override
  public void onAnimationEnd(Animator animation) {
    // The menu is open now. The listener heard "true" when the opening started.
    SwipeMenuLayout.setExpand(layout, true);
  }

  @Override
  public void onAnimationStart(Animator animation) {
    // Without a swipe listener, the start event is ignored.
    if(SwipeMenuLayout.getStateListener(layout) != null){
      SwipeMenuLayout.getStateListener(layout).onMenuStateChanged(true);
    }
  }
}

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
    // Marks the layout finished. The swipe listener gets no matching "false" notification here.
    SwipeMenuLayout.setAnimationFinished(layout, true);
  }

  @Override
  public void onAnimationStart(Animator animation) {
    // Without a swipe listener, the start event is ignored.
    if(SwipeMenuLayout.getSwipeListener(layout) != null){
      SwipeMenuLayout.getSwipeListener(layout).onAnimationStateChanged(true);
    }
  }
}

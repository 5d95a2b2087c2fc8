package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class CoordinatorAppBarUtils {
  /**
   * add listener to AppBarLayout
   */
  public static void addListenerToAppBars(final View parent, final StateChangeListener listener) {
    try {
      if(parent instanceof CoordinatorLayout) {
        final ViewGroup group = (ViewGroup) parent;
        for(int i = group.getChildCount() - 1; i >= 0; --i) {
          final View child = group.getChildAt(i);
          if(child instanceof AppBarLayout) {
            addOffsetListener((AppBarLayout) child, listener);
          }
        }
      }
    } catch (Throwable e) {
      Logger2.logMessage(e.getMessage());
    }
  }

  /**
   * add offet listener
   *
   * @param appBarLayout appBarLayout
   * @param listener listener
   */
  public static void addOffsetListener(final AppBarLayout appBarLayout, final StateChangeListener listener) {
    // Each call wraps the listener in a new AppBarOffsetListener.
    appBarLayout.a(new AppBarOffsetListener(listener));
  }

}

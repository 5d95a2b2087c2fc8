package unnamed;

import android.view.MotionEvent;

/**
 * A fragment that may take a touch before its activity dispatches it; true consumes it.
 */
public interface TouchInterceptor {
    boolean interceptTouchEvent(MotionEvent event);
}

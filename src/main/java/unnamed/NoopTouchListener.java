package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.huawei.phoneservice.feedback.ui.ProblemSuggestActivity;

/**
 * Touch listener that consumes no events.
 */
public class NoopTouchListener implements View.OnTouchListener {
    /**
     * The activity argument is ignored and not stored.
     */
    public NoopTouchListener(ProblemSuggestActivity problemSuggestActivity) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the touch to the view.
        return false;
    }
}

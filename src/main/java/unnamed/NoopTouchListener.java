/*
 * Touch listener for two feedback activities that keeps no reference to the activity and returns
 * false for every event, so touches continue to the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.huawei.phoneservice.feedback.ui.ProblemSuggestActivity;
import com.huawei.phoneservice.feedback.ui.ProblemSuggestForDeepLinkActivity;

/**
 * Touch listener that consumes no events.
 */
public class NoopTouchListener implements View.OnTouchListener {
    public NoopTouchListener(ProblemSuggestActivity problemSuggestActivity) {
    }

    public NoopTouchListener(ProblemSuggestForDeepLinkActivity activity) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}

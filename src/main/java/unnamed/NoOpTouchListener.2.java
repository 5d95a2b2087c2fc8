package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.huawei.phoneservice.feedback.ui.ProblemSuggestForDeepLinkActivity;

public class NoOpTouchListener implements View.OnTouchListener {
    public NoOpTouchListener(ProblemSuggestForDeepLinkActivity activity) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves the event unconsumed, so normal touch handling goes on.
        return false;
    }
}

/*
 * Stand-in for the vendor feedback SDK's problem-detail presenter state, as AccessTokenRequest
 * reads it: the screen that asked for the detail and the view that shows it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public class FeedbackViewState {
    public final Activity activity;
    public final Context context;
    public final FeedDetailsView problemView;

    public FeedbackViewState(Activity activity, FeedDetailsView problemView) {
        this.activity = activity;
        this.context = activity;
        this.problemView = problemView;
    }
}

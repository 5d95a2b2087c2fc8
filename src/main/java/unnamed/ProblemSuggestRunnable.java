/*
 * When run, calls the activity's static helper e with true, then starts zip compression on the
 * object its helper l returns, in that order.
 */
package unnamed;

import com.huawei.phoneservice.feedback.ui.ProblemSuggestActivity;

public class ProblemSuggestRunnable implements Runnable {
    public final ProblemSuggestActivity activity;

    public ProblemSuggestRunnable(ProblemSuggestActivity problemSuggestActivity) {
        this.activity = problemSuggestActivity;
    }

    @Override
    public void run() {
        ProblemSuggestActivity.e(this.activity, true);
        ProblemSuggestActivity.l(this.activity).startZipCompress();
    }
}

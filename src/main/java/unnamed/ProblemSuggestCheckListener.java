/*
 * Handles the checked state of a switch in ProblemSuggestActivity. It passes the new state to the
 * activity, and when the switch is unchecked it hides three views and makes further activity
 * calls. In both cases it recomputes a flag from several activity values and sets show-log on
 * another object to match the switch.
 */
package unnamed;

import android.widget.CompoundButton;

import com.huawei.phoneservice.feedback.ui.ProblemSuggestActivity;

public class ProblemSuggestCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ProblemSuggestActivity activity;

    public ProblemSuggestCheckListener(ProblemSuggestActivity problemSuggestActivity) {
        this.activity = problemSuggestActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ProblemSuggestActivity.b(this.activity, isChecked);
        if (!isChecked) {
            ProblemSuggestActivity.d(this.activity, true);
            // 8 is View.GONE, so these three views leave the layout while the switch is off.
            ProblemSuggestActivity.B(this.activity).setVisibility(8);
            ProblemSuggestActivity.C(this.activity).setVisibility(8);
            ProblemSuggestActivity.a(this.activity).setVisibility(8);
            ProblemSuggestActivity.b(this.activity);
            ProblemSuggestActivity.f(this.activity, false);
        }
        ProblemSuggestActivity problemSuggestActivity = this.activity;
        // && binds tighter than ||, so this evaluates as (f && !x) || c || g.
        ProblemSuggestActivity.g(problemSuggestActivity,
                ProblemSuggestActivity.f(problemSuggestActivity) && !ProblemSuggestActivity.x(this.activity) || ProblemSuggestActivity.c(this.activity) ||
                        ProblemSuggestActivity.g(this.activity));
        // The show-log setting follows the switch in both branches.
        ProblemSuggestActivity.h(this.activity).setShowLog(isChecked);
    }
}

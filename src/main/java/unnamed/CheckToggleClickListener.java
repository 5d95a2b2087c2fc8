/*
 * Click handler that inverts the checked state of whatever ProblemSuggestActivity.i returns for
 * the held activity.
 */
package unnamed;

import android.view.View;

import com.huawei.phoneservice.feedback.ui.ProblemSuggestActivity;

public class CheckToggleClickListener implements View.OnClickListener {

    public final ProblemSuggestActivity activity;

    public CheckToggleClickListener(ProblemSuggestActivity problemSuggestActivity) {
        this.activity = problemSuggestActivity;
    }

    @Override
    public void onClick(View view) {
        // true ^ x equals !x, so each click flips the current state.
        ProblemSuggestActivity.i(this.activity).setChecked(true ^ ProblemSuggestActivity.i(this.activity).isChecked());
    }
}

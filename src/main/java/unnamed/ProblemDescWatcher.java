/*
 * Keeps a feedback form's problem description in sync as the user types. After each edit it stores
 * the trimmed text in the activity's feedback bean and refreshes the character counter, which
 * changes color once the limit of 500 is reached.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.phoneservice.feedback.ui.ProblemSuggestActivity;

/**
 * Problem description
 *
 */
public class ProblemDescWatcher implements TextWatcher {
    public final ProblemSuggestActivity activity;

    public ProblemDescWatcher(ProblemSuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Before informative text changes, do nothing.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The problem description changes, do nothing.
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Without a feedback bean there is nowhere to store the text, so the counter is also left
        // unchanged.
        if (ProblemSuggestActivity.getFeedbackBean(activity) == null) {
            return;
        }
        String data = ProblemSuggestActivity.getDescEditText(activity).getText().toString().trim();
        ProblemSuggestActivity.getFeedbackBean(activity).setProblemDesc(data);
        // The count uses the trimmed text, so leading and trailing spaces are not counted.
        int len = data.length();
        // At exactly 500 characters the counter already takes the maximum color.
        if (len >= 500) {
            ProblemSuggestActivity.getCountTextView(activity)
                    .setTextColor(
                            ContextCompat.getColor(activity,
                                    R.color.feedback_sdk_problem_question_max_number));
        } else {
            ProblemSuggestActivity.getCountTextView(activity).setTextColor(ContextCompat.getColor(activity,
                    R.color.feedback_sdk_problem_question_number));
        }
        // The format string receives the current length and the limit, e.g. 120 and 500.
        String text = String.format(activity.getResources().getString(R.string.feedback_sdk_problem_input_number), len, 500);
        ProblemSuggestActivity.getCountTextView(activity).setText(text);
    }

}

/*
 * Click listener that resets the feedback form of a ProblemSuggestActivity, working only through
 * the activity's field u and its static helper methods. It ignores repeated clicks and dismisses u
 * when it is set. It then removes a stored entry whose key depends on whether an sr code is
 * present, and replaces the bean with an empty FeedbackBean or with one that keeps the sr code and
 * problem values. The last steps update the show-log value and the checkbox from f(activity), pass
 * on the attachment list from l(activity), and call q(activity) only when show-log reads true.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.huawei.phoneservice.faq.base.util.FaqLogger;
import com.huawei.phoneservice.faq.base.util.NoDoubleClickUtil;
import com.huawei.phoneservice.feedback.entity.FeedbackBean;
import com.huawei.phoneservice.feedback.ui.ProblemSuggestActivity;

public class CancelClickListener3 implements View.OnClickListener {
    public final ProblemSuggestActivity activity;

    public CancelClickListener3(
        ProblemSuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A quick repeat tap returns here, before any state is touched.
        if (NoDoubleClickUtil.isDoubleClick(view)) {
            return;
        }
        if (activity.u != null) {
            activity.u.dismiss();
        }
        // remove the last submit record
        String srCode = ProblemSuggestActivity.h(activity).getSrCode();
        // TextUtils.isEmpty treats null and "" alike, so both give the key "lastSubmit"; any other
        // sr code gives "lastSubmit_srCode". The removal is skipped when r(activity) returns null.
        String currentKey = TextUtils.isEmpty(srCode) ? "lastSubmit" : "lastSubmit_srCode";
        if (ProblemSuggestActivity.r(activity) != null) {
            ProblemSuggestActivity.r(activity).remove(currentKey);
        }
        if (ProblemSuggestActivity.s(activity).getVisibility() == View.VISIBLE) {
            if (ProblemSuggestActivity.h(activity).getShowLog()) {
                ProblemSuggestActivity.i(activity).setChecked(true);
            } else {
                ProblemSuggestActivity.i(activity).setChecked(false);
            }
        }
        //clear
        if (TextUtils.isEmpty(ProblemSuggestActivity.h(activity).getSrCode())) {
            // Reached only when the sr code is empty: select(-1) runs only if t(activity) is not
            // null, the text is cleared, and a new FeedbackBean with no arguments is passed to
            // a(activity, ...).
            if (ProblemSuggestActivity.t(activity) != null) {
                ProblemSuggestActivity.t(activity).select(-1);
            }
            ProblemSuggestActivity.n(activity).setText("");
            ProblemSuggestActivity.a(activity, new FeedbackBean());
        } else {
            String problemId = ProblemSuggestActivity.h(activity).getProblemId();
            String problemType = ProblemSuggestActivity.h(activity).getProblemType();
            String problemName = ProblemSuggestActivity.h(activity).getProblemName();
            // srCode is the value read before the key was chosen; the new bean takes it together
            // with the three problem values read just above.
            ProblemSuggestActivity.a(activity, new FeedbackBean(srCode, problemId, problemType, problemType, problemName));
        }

        ProblemSuggestActivity.h(activity).setShowLog(ProblemSuggestActivity.f(activity));
        // The checkbox takes the same f(activity) value that was just written with setShowLog.
        ProblemSuggestActivity.i(activity).setChecked(ProblemSuggestActivity.f(activity));
        FaqLogger.d("ProblemSuggestActivity_", "break cancel " + ProblemSuggestActivity.h(activity).getLogsSize() + " " + ProblemSuggestActivity.h(activity).getShowLog() + " " + ProblemSuggestActivity.o(activity));
        ProblemSuggestActivity.a(activity, ProblemSuggestActivity.l(activity).getAttachmentList());
        ProblemSuggestActivity.c(activity, false);
        // setShowLog was just given f(activity), so q(activity) runs only when that value is true.
        if (ProblemSuggestActivity.h(activity).getShowLog()) {
            ProblemSuggestActivity.q(activity);
        }
    }
}

package unnamed;

import android.view.View;

import com.huawei.phoneservice.faq.base.util.NoDoubleClickUtil;
import com.huawei.phoneservice.feedback.adapter.FeedDetailAdapter;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;

/**
 * Builds an EvaluateViewHolder from the row's views and the problem id, then passes it to c on the
 * object returned by FeedDetailAdapter.a.
 */
public class ProblemClickListener implements View.OnClickListener {
    public final FeedDetailAdapter adapter;
    public final FeedbackViewHolder info;
    public final FeedBackResponse.ProblemEnity problem;

    public ProblemClickListener(FeedDetailAdapter adapter, FeedbackViewHolder holder, FeedBackResponse.ProblemEnity problemEnity) {
        this.adapter = adapter;
        this.info = holder;
        this.problem = problemEnity;
    }

    @Override
    public void onClick(View view) {
        // Clicks that isDoubleClick flags are ignored.
        if (!NoDoubleClickUtil.isDoubleClick(view)) {
            // If a returns null, the click does nothing.
            if (FeedDetailAdapter.a(this.adapter) != null) {
                EvaluateViewHolder evaluateViewBuilder = new EvaluateViewHolder();
                evaluateViewBuilder.setResolvedImage(this.info.resolvedImage);
                evaluateViewBuilder.setNoResolvedImage(this.info.noResolvedImage);
                evaluateViewBuilder.setFromContent(this.info.fromContent);
                evaluateViewBuilder.setEvaluateLayout(this.info.evaluateLayout);
                // Only the id comes from the problem; the views come from the holder.
                evaluateViewBuilder.setProblemId(this.problem.getProblemId());
                FeedDetailAdapter.a(this.adapter).c(evaluateViewBuilder);
            }
        }
    }
}

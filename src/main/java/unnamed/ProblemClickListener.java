/*
 * Click handler for one feedback problem row, created with the adapter, the row's view holder and
 * the problem entity.
 */
package unnamed;

import android.view.View;

import com.huawei.phoneservice.faq.base.util.NoDoubleClickUtil;
import com.huawei.phoneservice.feedback.adapter.FeedDetailAdapter;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;

/**
 * Builds an EvaluateViewHolder from the row's views and the problem id, then passes it with the
 * tapped button to the adapter.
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
        // A click that NoDoubleClickUtil treats as a repeat is ignored.
        if (!NoDoubleClickUtil.isDoubleClick(view)) {
            // Without a callback, the click does nothing.
            if (this.adapter.callback != null) {
                // A fresh holder is filled on each accepted click. The problem id is read from the
                // entity at click time, so it reflects any change to that entity made after the
                // listener was created.
                EvaluateViewHolder evaluateViewBuilder = new EvaluateViewHolder();
                evaluateViewBuilder.setResolvedImage(this.info.resolvedImage);
                evaluateViewBuilder.setNoResolvedImage(this.info.noResolvedImage);
                evaluateViewBuilder.setFromContent(this.info.fromContent);
                evaluateViewBuilder.setEvaluateLayout(this.info.evaluateLayout);
                evaluateViewBuilder.setProblemId(this.problem.getProblemId());
                this.adapter.onEvaluateClick(view, evaluateViewBuilder);
            }
        }
    }
}

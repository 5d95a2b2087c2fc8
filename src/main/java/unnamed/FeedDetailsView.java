package unnamed;

import com.huawei.phoneservice.faq.base.constants.FaqConstants;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;

import java.util.List;

/**
 * The problem detail screen: the problem, its entries, ratings and load errors.
 */
public interface FeedDetailsView extends FeedbackBaseView {
    void onProblemLoaded(FeedBackResponse.ProblemEnity problem);

    void onProblemListLoaded(List<FeedBackResponse.ProblemEnity> problems);

    /**
     * Shows the problem alone, without entries.
     */
    void refreshList();

    void updateEvaluateView(boolean useful, EvaluateViewHolder holder);

    void onRateError(EvaluateViewHolder holder);

    void setErrorView(FaqConstants.FaqErrorCode code);

    void setThrowableView(Throwable error);
}

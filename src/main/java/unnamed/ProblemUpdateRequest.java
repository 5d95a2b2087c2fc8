/*
 * SDK update listener that, once an access token update arrives, resumes a pending problem update
 * with the context, id, source info, listener and upload flag held in ProblemUpdateTask.
 */
package unnamed;

import com.huawei.phoneservice.faq.base.util.BaseSdkUpdateRequest;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;

public class ProblemUpdateRequest extends BaseSdkUpdateRequest<Object> {

    public final ProblemUpdateTask problem;

    public ProblemUpdateRequest(ProblemUpdateTask problem, Object taskPtn) {
        super(taskPtn);
        this.problem = problem;
    }

    @Override
    public void onCallback(String code, String message, String body, Object result) {
        // Only the "accessToken" update is handled, once. Other updates leave the listener
        // registered.
        if ("accessToken".equals(code)) {
            // Unregisters before calling updateProblem so a later token callback cannot run the
            // same update again.
            FaqSdk.getISdk().unregisterUpdateListener(this);
            SdkProblemManager.updateProblem(problem.context, problem.problemId, problem.problemSourceInfo,
                    problem.listener, problem.uploadFlag);
        }
    }
}

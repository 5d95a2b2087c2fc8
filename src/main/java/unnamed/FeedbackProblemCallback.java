/*
 * Handles the reply to a read-status request for one feedback problem and keeps the local problem
 * store in step with it. On success or an HTTP 400, the problem id is deleted from the store. On
 * any other failure, it is saved so it stays recorded. In both cases the presenter's read listener
 * is notified.
 */
package unnamed;

import android.app.Activity;

import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.faq.base.network.FaqWebServiceException;
import com.huawei.phoneservice.feedbackcommon.db.FeedbackProblemData;
import com.huawei.phoneservice.feedbackcommon.entity.ProblemEntity;

public class FeedbackProblemCallback extends FaqCallback<ProblemResponse> {
    public final ReadStatusRequest presenter;

    public FeedbackProblemCallback(ReadStatusRequest readStatusRequest, Class cls, Activity activity) {
        super(cls, activity);
        this.presenter = readStatusRequest;
    }

    @Override
    public void onResult(Throwable throwable, ProblemResponse problemResponse) {
        boolean success = throwable == null;
        // A 400 is treated like success, so the server's rejection removes the stored problem
        // instead of keeping it.
        boolean isBadRequest = (throwable instanceof FaqWebServiceException) && ((FaqWebServiceException) throwable).errorCode == 400;
        if (success || isBadRequest) {
            FeedbackProblemData.getInstance(ReadStatusRequest.getContextRef(this.presenter).get()).deleteProblem(ReadStatusRequest.getProblemId(this.presenter));
            // A null error tells the listener the request was settled.
            ReadStatusRequest.notifyReadListener(this.presenter, null);
            return;
        }
        // The problem is stored as a new ProblemEntity keyed by its id, and the original throwable
        // is passed on to the listener.
        FeedbackProblemData.getInstance(ReadStatusRequest.getContextRef(this.presenter).get()).saveProblem(new ProblemEntity(ReadStatusRequest.getProblemId(this.presenter)));
        ReadStatusRequest.notifyReadListener(this.presenter, throwable);
    }
}

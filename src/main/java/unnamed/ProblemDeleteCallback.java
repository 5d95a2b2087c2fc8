/*
 * Handles the server reply to deleting a feedback problem. Success, or a 400 web-service error,
 * counts as done: the problem is deleted locally, marked read, and the last queued problem is
 * dropped. The task then queries unread status when no problems remain, or continues marking. Any
 * other error is reported as unread with code 0.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.faq.base.network.FaqWebServiceException;
import com.huawei.phoneservice.feedbackcommon.db.FeedbackProblemData;

public class ProblemDeleteCallback extends FaqCallback<ProblemResponse> {

    public final UnreadMessageTask task;

    public final String problemId;

    public ProblemDeleteCallback(UnreadMessageTask unreadMessageTask, Class cls, Activity activity, String problemId) {
        super(cls, activity);
        this.task = unreadMessageTask;
        this.problemId = problemId;
    }

    @Override
    public void onResult(Throwable e, ProblemResponse response) {
        boolean isDeletedValue = false;
        boolean isNeedConfirmFailStatus = false;
        if (e == null) {
            isDeletedValue = true;
        }
        // A 400 is treated like success, so the local record is removed either way.
        if ((e instanceof FaqWebServiceException) && ((FaqWebServiceException) e).errorCode == 400) {
            isNeedConfirmFailStatus = true;
        }
        if (isDeletedValue || isNeedConfirmFailStatus) {
            FeedbackProblemData feedbackProblemData = FeedbackProblemData.getInstance((Context) UnreadMessageTask.getContextRef(task).get());
            feedbackProblemData.deleteProblem(problemId);
            UnreadMessageTask.notifyRead(task, problemId);
            UnreadMessageTask.getProblems(task).removeLast();
            if (UnreadMessageTask.getProblems(task).isEmpty()) {
                UnreadMessageTask.queryUnreadStatic(task);
            } else {
                UnreadMessageTask.markReadStatic(task);
            }
        } else {
            UnreadMessageTask.notifyUnread(task, e, 0);
        }
    }
}

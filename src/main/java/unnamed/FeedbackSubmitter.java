/*
 * Presenter for a feedback submission. It shows progress, uploads the log zip first when asked to
 * and when the flag is 2, and otherwise submits directly. Results arrive as FaqHandler messages: 6
 * means success, 7 failure and 100 re-uploads the zip. A non-zero pauseState defers failures, and
 * resumeSubmission replays what was deferred. The submitting flag is raised in startSubmission and
 * cleared by success, failure or cancel.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.phoneservice.faq.base.util.FaqHandler;
import com.huawei.phoneservice.feedbackcommon.network.FeedbackWebConstants;
import com.huawei.phoneservice.feedbackcommon.utils.CancelInterface;
import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackSubmitter extends BaseHolder<FeedbackSubmitView> implements Presenter, FaqHandler.CallBack {
    public final FeedbackSubmitView view;
    public boolean compressSucceeded;
    public boolean submitting;
    public int pauseState;
    public String pendingError;
    public int flag;
    public String zipFilePath;
    public CancelInterface cancelInterface;

    public FeedbackSubmitter(FeedbackSubmitView view, Context context) {
        super(view);
        this.view = view;
        this.context = context;
    }

    @Override
    public void initHandler() {
        attach();
    }

    @Override
    public void submitProblem(boolean forceSubmit) {
        startSubmission(context, forceSubmit);
    }

    @Override
    public void release() {
        detach();
    }

    public void submit(List<String> attachments) {
        // A null attachment list becomes an empty list.
        submitFeedback(attachments == null ? new ArrayList<>() : attachments);
    }

    @Override // unnamed.Presenter
    public void attach() {
        this.handler = new FaqHandler(this);
    }

    @Override // unnamed.Presenter
    public void onCompressResult(boolean succeeded) {
        this.compressSucceeded = succeeded;
        if (succeeded) {
            // Successful compression submits at once with no attachments.
            submit(null);
            return;
        }
        Handler handler = this.handler;
        if (handler != null) {
            // A compression failure is posted as message 7, so it follows the normal failure path,
            // including deferral while paused.
            handler.sendMessage(handler.obtainMessage(7, this.context.getString(R.string.feedback_sdk_feedback_failed)));
        }
    }

    @Override // unnamed.Presenter
    public void detach() {
        Handler handler = this.handler;
        if (handler != null) {
            // Drops every queued message; nulling the handler makes the later null checks skip any
            // posting.
            handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    public boolean isIdle() {
        return !this.submitting;
    }

    public void prepareUpload() {
        if (this.pauseState == 0) {
            this.pauseState = 1;
        }
    }

    @Override // com.huawei.phoneservice.faq.base.util.FaqHandler.CallBack
    public void handleMessage(int what, Message message) {
        if (what != 6) {
            if (what != 7) {
                if (what != 100) {
                    return;
                }
                // Stores the cancel handle for this re-upload so cancelSubmission can stop it.
                this.cancelInterface = SdkProblemManager.getManager().ReUploadZipWithCancel(this.context, this.zipFilePath, true, view.getFeedbackInfo().getLogsSize(), view.getFeedbackInfo().getZipFileName(), this);
                return;
            }
            String error = (String) message.obj;
            // With any pause state other than 0, the error is parked as state 3 and nothing is
            // shown yet.
            if (this.pauseState != 0) {
                // Keep the failure message until the submission is resumed
                this.pauseState = 3;
                this.pendingError = error;
                return;
            }
            this.pauseState = 0;
            this.pendingError = null;
            view.hideProgress();
            view.showSubmitFailed(error);
            this.submitting = false;
            if (SdkProblemManager.getManager().getSdkListener() != null) {
                // Reports the failure to the SDK listener with code -1, the problem id, the sr
                // code and the error text.
                SdkProblemManager.getManager().getSdkListener().onSubmitResult(-1, null, view.getFeedbackInfo().getProblemId(), view.getFeedbackInfo().getSrCode(), error);
                return;
            }
            return;
        }
        // Success is shown immediately even while paused and clears any parked error.
        this.pauseState = 0;
        this.pendingError = null;
        String result = (String) message.obj;
        view.hideProgress();
        view.showSubmitSuccess(result);
        this.submitting = false;
    }

    // Replays whatever was deferred while the submission was paused
    public void resumeSubmission() {
        int i = this.pauseState;
        if (i == 1) {
            this.pauseState = 0;
        } else if (i == 2) {
            this.pauseState = 0;
            submit(null);
        } else if (i == 3 && !TextUtils.isEmpty(this.pendingError)) {
            this.pauseState = 0;
            Handler handler = this.handler;
            if (handler != null) {
                // Reposted as message 7; pauseState is 0 by then, so the failure is shown this
                // time.
                handler.sendMessage(handler.obtainMessage(7, this.pendingError));
            }
        }
    }

    public void onUploadProgress(int i, int i2) {
    }

    public void startSubmission(Context context, boolean forceSubmit) {
        view.showProgress();
        this.submitting = true;
        // Each submission starts without any deferred state.
        this.pauseState = 0;
        this.flag = view.getFeedbackInfo().getFlag();
        this.zipFilePath = FeedbackWebConstants.getZipFilePath(context);
        // The zip is uploaded first only when forceSubmit is true and the flag is 2; every other case
        // submits directly.
        if (!forceSubmit || this.flag != 2) {
            submit(null);
            return;
        }
        // Builds zipFilePath, separator, zip name and ".zip"; for example "/d" and "logs" give
        // "/d/logs.zip". A missing file reports length 0.
        File file = new File(this.zipFilePath + File.separator + view.getFeedbackInfo().getZipFileName() + ".zip");
        uploadZip(this.zipFilePath, true, file.length(), file.getName());
    }

    public void cancelSubmission() {
        Handler handler = this.handler;
        if (handler != null) {
            // Queued messages are cleared first so a pending success or failure cannot run after
            // the cancel is reported.
            handler.removeCallbacksAndMessages(null);
        }
        CancelInterface cancelInterface = this.cancelInterface;
        if (cancelInterface != null) {
            // The cancel flag is set before progress is hidden and the listener is told, then set
            // back to false at the end.
            cancelInterface.isCancel(true);
        }
        view.hideProgress();
        this.submitting = false;
        if (SdkProblemManager.getManager().getSdkListener() != null) {
            // Cancellation is reported as code -1 with an empty message.
            SdkProblemManager.getManager().getSdkListener().onSubmitResult(-1, null, view.getFeedbackInfo().getProblemId(), view.getFeedbackInfo().getSrCode(), "");
        }
        this.pauseState = 0;
        CancelInterface cancelInterface2 = this.cancelInterface;
        if (cancelInterface2 != null) {
            cancelInterface2.isCancel(false);
        }
    }

    public void compressLogs() {
        SdkProblemManager.getManager().ZipCompress(this.context, this);
    }
}

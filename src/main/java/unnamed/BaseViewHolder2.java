/*
 * Shared state and server calls of the feedback submit flow. Subclasses create the handler, drive
 * submitProblem and release resources, while the methods here upload a log zip through the problem
 * manager, fetch problem types and send the final feedback. A submit ends as message 6 to the
 * handler with the new problem id, or as message 7 with a failure text. state and pendingResult
 * let a subclass hold a result while the screen is paused.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.phoneservice.faq.base.constants.FaqConstants;
import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.feedback.ui.ProductSuggestionActivity;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;
import com.huawei.phoneservice.feedbackcommon.entity.FeedbackInfo;
import com.huawei.phoneservice.feedbackcommon.utils.CancelInterface;
import com.huawei.phoneservice.feedbackcommon.utils.FeedbackCommonManager;
import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the submit flow: the feedback view, the handler that gets every result (4 attachment
 * sent, 5 and 7 failures, 6 submitted), the submit state, and the server calls the flow makes.
 */
public abstract class BaseViewHolder2 {
    public final FeedbackView view;

    /**
     * The constructor leaves this null; it must be set before submitFeedback or uploadZip, since
     * both use it.
     */
    public Context context;

    /**
     * Set by initHandler. The submit callback drops its result while this is null.
     */
    public Handler handler;

    /** 0 running, 1 paused, 2 submit on resume, 3 paused holding a failure in pendingResult. */
    public int state;

    public boolean uploading;

    public int submitFlag;

    public String zipPath;

    public boolean forceSubmit;

    /**
     * Handle returned by uploadZip, through which the running upload can be cancelled.
     */
    public CancelInterface cancelCallback;

    public String pendingResult;

    public BaseViewHolder2(FeedbackView view) {
        this.view = view;
    }

    public abstract void initHandler();

    public abstract void submitProblem(boolean forceSubmit);

    public abstract void release();

    /**
     * Sends the feedback with its uploaded attachments; the handler gets 6 and the new problem id,
     * or 7 and the failure to show.
     */
    public void submitFeedback(List<String> attachments) {
        FeedbackInfo info = view.getFeedbackInfo();
        Map<String, Object> feedback = new HashMap<>();
        // The access token and the channel come from the FAQ SDK's settings, not from the form.
        feedback.put("accessToken", FaqSdk.getSdk().getSdk(FaqConstants.FAQ_ACCESS));
        feedback.put("problemSourceCode", FaqSdk.getSdk().getSdk(FaqConstants.FAQ_CHANNEL));
        feedback.put("parentProblemId", info.getProblemId());
        feedback.put("srno", info.getSrCode());
        feedback.put("problemCatalogCode", info.getProblemType());
        feedback.put("problemDesc", info.getProblemDesc());
        feedback.put("contact", info.getContact());
        // Copied, so later changes to the caller's list don't change the request.
        feedback.put("attachments", new ArrayList<>(attachments));
        // Marks the request as a product suggestion only when the flow runs in that activity.
        feedback.put("productSuggest", context instanceof ProductSuggestionActivity);
        FeedbackCommonManager.INSTANCE.submit(context, feedback,
                new FaqCallback<FeedBackResponse.ProblemEnity>(FeedBackResponse.ProblemEnity.class, null) {
                    @Override
                    public void onResult(Throwable error, FeedBackResponse.ProblemEnity problem) {
                        // With no handler, the result is dropped, whether it succeeded or failed.
                        if (handler == null) {
                            return;
                        }
                        // A missing problem counts as a failure even when no error is given, and
                        // the user gets the generic failed-feedback text.
                        if (error != null || problem == null) {
                            handler.sendMessage(handler.obtainMessage(7, context.getString(R.string.feedback_sdk_feedback_failed)));
                            return;
                        }
                        // An SDK listener, when one is set, hears of the success before the
                        // handler; the problem id is passed both as the first id and as the last
                        // argument.
                        if (SdkProblemManager.getManager().getSdkListener() != null) {
                            SdkProblemManager.getManager().getSdkListener().onSubmitResult(
                                    0, null, problem.getProblemId(), problem.getSrno(), problem.getProblemId());
                        }
                        handler.sendMessage(handler.obtainMessage(6, problem.getProblemId()));
                    }
                });
    }

    /**
     * Sends the log zip zipPath/name before the feedback.
     */
    public void uploadZip(String zipPath, boolean isSubmit, long size, String name) {
        // This holder is passed to the manager along with the zip's path, size and name.
        cancelCallback = SdkProblemManager.getManager().ReUploadZipWithCancel(context, zipPath, isSubmit, size, name, this);
    }

    /**
     * Asks for the problem types of category.
     */
    public void requestProblemList(Context context, String category, FaqCallback<AttachmentListResponse> callback) {
        FeedbackCommonManager.INSTANCE.getProblemTypes(context, category, callback);
    }
}

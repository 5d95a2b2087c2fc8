package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.phoneservice.faq.base.util.FaqLogger;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.faq.base.util.ModuleConfigUtils;
import com.huawei.phoneservice.feedbackcommon.db.FeedbackProblemData;
import com.huawei.phoneservice.feedbackcommon.entity.ProblemEntity;
import com.huawei.phoneservice.feedbackcommon.utils.FeedbackCommonManager;
import com.huawei.phoneservice.feedbackcommon.utils.OnReadListener;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

/**
 * Fetches unread counts, or marks cached problems read. Listeners are held weakly, so a collected
 * listener silently receives nothing.
 */
public final class UnreadMessageTask {
    public WeakReference<Context> contextRef;

    public String moduleId;

    public boolean isAll;

    public LinkedList<ProblemEntity> problems;

    public WeakReference<OnReadListener> primaryListener;

    public WeakReference<OnReadListener> secondaryListener;

    public UnreadMessageTask(Context context, String moduleId, boolean isAll, OnReadListener listener) {
        this.moduleId = moduleId;
        this.isAll = isAll;
        this.contextRef = new WeakReference<>(context);

        if (listener != null) {
            // The constructor listener is the fallback, and the only one notifyReadListener ever
            // uses.
            this.secondaryListener = new WeakReference<>(listener);
        }
    }

    public final OnReadListener getPrimaryListener() {
        return this.primaryListener != null ? this.primaryListener.get() : null;
    }

    public void execute(OnReadListener listener) {
        if (listener != null) {
            // A null argument keeps any primary listener set by an earlier call.
            this.primaryListener = new WeakReference<>(listener);
        }

        // Without a server address, native feedback and an access token, the listener gets an
        // unread count of 0 and no error.
        boolean canFetchUnread = FaqSdk.getISdk().hadAddress()
            && ModuleConfigUtils.isNativeFeedback()
            && !TextUtils.isEmpty(FaqSdk.getSdk().getSdk("accessToken"));
        if (!canFetchUnread) {
            FaqLogger.e("GetUnreadTask", " ERROR");
            notifyUnreadListener(null, 0);
            return;
        }

        // With no moduleId and a non-empty local cache, the cached problems are marked read and
        // the server query is skipped.
        if (TextUtils.isEmpty(this.moduleId)) {
            List<ProblemEntity> cachedProblems = FeedbackProblemData.getInstance(
                this.contextRef.get()).getAllProblems();
            if (cachedProblems != null && !cachedProblems.isEmpty()) {
                this.problems = new LinkedList(cachedProblems);
                setReadFromServer();
                return;
            }
        }

        queryUnreadFromServer();
    }

    public final void notifyReadListener(String errorCode) {
        OnReadListener listener = getSecondaryListener();
        if (listener != null) {
            listener.read(null, errorCode);
        }
    }

    /**
     * Prefers the execute() listener, then falls back to the constructor one. The result is
     * dropped if both are gone.
     */
    public final void notifyUnreadListener(Throwable throwable, int unreadCount) {
        OnReadListener listener = getPrimaryListener();
        if (listener == null) {
            listener = getSecondaryListener();
            if (listener == null) {
                return;
            }
        }
        listener.unread(throwable, this.moduleId, unreadCount);
    }

    public final OnReadListener getSecondaryListener() {
        return this.secondaryListener != null ? this.secondaryListener.get() : null;
    }

    public final void queryUnreadFromServer() {
        UnreadRequest request = new UnreadRequest(FaqSdk.getSdk().getSdk("accessToken"),
                FaqSdk.getSdk().getSdk("channel"),
                this.moduleId);
        // Query type is 2 when isAll is set, otherwise 1. At most 50 items are requested per page.
        request.setQueryType(this.isAll ? 2 : 1);
        request.setPageSize(50);

        FeedbackCommonManager.INSTANCE.getUnread(
                this.contextRef.get(),
                request,
                new UnreadCallback(this, UnreadResponse.class, null));
    }

    public final void setReadFromServer() {
        // Requires a non-empty problems list. Only the last problem's id is sent.
        String lastProblemId = this.problems.getLast().getProblemId();
        FeedbackCommonManager.INSTANCE.setRead(
                this.contextRef.get(),
                FaqSdk.getSdk().getSdk("accessToken"),
                lastProblemId,
                new ProblemDeleteCallback(this,
                        ProblemResponse.class,
                        null,
                        lastProblemId));
    }

    /**
     * Static forwarders that expose task state and actions.
     */
    public static boolean isAllFlag(UnreadMessageTask task) {
        return task.isAll;
    }

    public static void notifyUnread(UnreadMessageTask task, Throwable error, int problem) {
        task.notifyUnreadListener(error, problem);
    }

    public static WeakReference getContextRef(UnreadMessageTask task) {
        return task.contextRef;
    }

    public static void notifyRead(UnreadMessageTask task, String errorCode) {
        task.notifyReadListener(errorCode);
    }

    public static void markReadStatic(UnreadMessageTask task) {
        task.setReadFromServer();
    }

    public static void queryUnreadStatic(UnreadMessageTask task) {
        task.queryUnreadFromServer();
    }

    public static LinkedList getProblems(UnreadMessageTask task) {
        return task.problems;
    }
}

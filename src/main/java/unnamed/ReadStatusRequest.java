/*
 * Marks one feedback problem as read on the server and reports the outcome to a listener. The
 * constructor stores the problem id, a weak context and an optional fallback listener. requestRead
 * can add a primary listener and then fails fast on an empty id, or, when the SDK has no server
 * address, reports a ConnectException and saves the problem locally. Otherwise sendReadRequest
 * passes the access token and id to FeedbackCommonManager.setRead with a FeedbackProblemCallback
 * built on this request.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.feedbackcommon.db.FeedbackProblemData;
import com.huawei.phoneservice.feedbackcommon.entity.ProblemEntity;
import com.huawei.phoneservice.feedbackcommon.utils.FeedbackCommonManager;
import com.huawei.phoneservice.feedbackcommon.utils.OnReadListener;

import java.lang.ref.WeakReference;
import java.net.ConnectException;

public final class ReadStatusRequest {
    /**
     * Held weakly, so a collected context or listener yields null from get() and is then skipped.
     */
    public WeakReference<Context> contextRef;
    public WeakReference<OnReadListener> fallbackListener;
    public WeakReference<OnReadListener> primaryListener;
    public String problemId;

    public ReadStatusRequest(Context context, String problemId, OnReadListener onReadListener) {
        this.problemId = problemId;
        this.contextRef = new WeakReference<>(context);
        if (onReadListener != null) {
            this.fallbackListener = new WeakReference<>(onReadListener);
        }
    }

    public static String getProblemId(ReadStatusRequest request) {
        return request.problemId;
    }

    public static void notifyReadListener(ReadStatusRequest request, Throwable e) {
        request.notifyListener(e);
    }

    public static WeakReference<Context> getContextRef(ReadStatusRequest request) {
        return request.contextRef;
    }

    public final OnReadListener getFallbackListener() {
        WeakReference<OnReadListener> weakReference = this.fallbackListener;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    public final OnReadListener getPrimaryListener() {
        WeakReference<OnReadListener> weakReference = this.primaryListener;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    public final void notifyListener(Throwable e) {
        OnReadListener listener = getPrimaryListener();
        // The primary listener wins; the fallback is used only when the primary is unset or
        // collected, and with neither present nothing is reported.
        if (listener == null && (listener = getFallbackListener()) == null) {
            return;
        }
        listener.read(e, this.problemId);
    }

    public final void sendReadRequest() {
        // contextRef.get() returns null once the context has been collected.
        FeedbackCommonManager.INSTANCE.setRead(this.contextRef.get(), FaqSdk.getSdk().getSdk("accessToken"), this.problemId, new FeedbackProblemCallback(this, ProblemResponse.class, null));
    }

    public void requestRead(OnReadListener onReadListener) {
        if (onReadListener != null) {
            this.primaryListener = new WeakReference<>(onReadListener);
        }
        // TextUtils.isEmpty is true for both null and "".
        if (TextUtils.isEmpty(this.problemId)) {
            notifyListener(new Throwable("problemId is Empty"));
        } else if (!FaqSdk.getISdk().hadAddress()) {
            notifyListener(new ConnectException("Unable to connect to server"));
            // After the listener is told, the problem id is stored through FeedbackProblemData.
            FeedbackProblemData.getInstance(this.contextRef.get()).saveProblem(new ProblemEntity(this.problemId));
        } else {
            sendReadRequest();
        }
    }
}

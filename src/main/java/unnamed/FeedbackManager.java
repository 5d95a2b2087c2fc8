/*
 * Loads the user's submitted feedback problems through the common feedback manager and pushes them
 * to a callback. initWithCallback must run first: it builds the shared request from the SDK's
 * token and channel values, resets the problem list and starts the first request. The activity and
 * the callback are both held weakly, so requests and updates quietly stop once either is
 * collected. Results and failures come back through the request callbacks via the static
 * accessors. On a failure, any problems already held are shown again before falling back to an
 * error view.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.phoneservice.faq.base.util.FaqCommonUtils;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackRequest;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;
import com.huawei.phoneservice.feedbackcommon.utils.FeedbackCommonManager;
import com.huawei.phoneservice.feedbackcommon.utils.SdkFeedBackCallback;
import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

/**
 * Feedback manager
 */
public final class FeedbackManager {
    /**
     * Built only by initWithCallback; both request methods send it as is, so they rely on that
     * call having run.
     */
    public FeedBackRequest request;

    // List of fed back problems
    public List<FeedBackResponse.ProblemEnity> problemList;

    public WeakReference<Activity> activityRef;

    public WeakReference<SdkFeedBackCallback> callbackRef;

    /**
     * A null activity leaves activityRef null, so getActivityRef returns null and requestProblems
     * sends nothing.
     */
    public FeedbackManager(Activity context) {
        if (context != null) {
            activityRef = new WeakReference<>(context);
        }
    }

    // 供请求回调访问的静态方法
    public static List<FeedBackResponse.ProblemEnity> getProblemList(FeedbackManager manager) {
        return manager.problemList;
    }

    public static void loadFeedbackList(FeedbackManager manager, Activity context) {
        manager.requestFeedbackList(context);
    }

    public static void onRequestError(FeedbackManager manager, Throwable throwable) {
        manager.handleError(throwable);
    }

    public static void onProblemsLoaded(FeedbackManager manager, List problems) {
        manager.showProblems(problems);
    }

    public static FeedBackRequest getRequest(FeedbackManager manager) {
        return manager.request;
    }

    public static void reloadProblems(FeedbackManager manager) {
        manager.requestProblems();
    }

    public static Activity getActivity(FeedbackManager manager) {
        return manager.getActivityRef();
    }

    /**
     * If problems are already held, an error shows them again instead of replacing the list with
     * an error view.
     */
    public final void handleError(Throwable throwable) {
        if (!FaqCommonUtils.isEmpty(problemList)) {
            showProblems(problemList);
        } else {
            SdkFeedBackCallback callback = getCallback();
            if (callback != null) {
                callback.setThrowableView(throwable);
            }
        }
    }

    public final void showProblems(List<FeedBackResponse.ProblemEnity> problems) {
        // Walks backwards so that removing an entry does not shift indices still to be visited.
        // Entries that are null or have an empty getSrno value are dropped from the caller's own
        // list; for example [a, null, b] becomes [a, b].
        for (int index = problems.size() - 1; index >= 0; index--) {
            FeedBackResponse.ProblemEnity problemEnity = problems.get(index);
            if (problemEnity == null || TextUtils.isEmpty(problemEnity.getSrno())) {
                problems.remove(index);
            }
        }
        SdkFeedBackCallback callback = getCallback();
        if (callback != null) {
            callback.setListView(problems);
        }
    }

    public void initWithCallback(SdkFeedBackCallback callback) {
        if (callback != null) {
            callbackRef = new WeakReference<>(callback);
        }
        request = new FeedBackRequest();
        request.setAccessToken(SdkProblemManager.getSdk().getSdk("accessToken"));
        request.setProblemSourceCode(SdkProblemManager.getSdk().getSdk("channel"));
        request.setPageSize(50);
        request.setOrderType(2);
        request.setStartWith("");
        // Reset before the first request so handleError sees an empty list until results arrive.
        problemList = new ArrayList<>();
        requestProblems();
    }

    public final Activity getActivityRef() {
        return activityRef != null ? activityRef.get() : null;
    }

    public final SdkFeedBackCallback getCallback() {
        return callbackRef != null ? callbackRef.get() : null;
    }

    public final void requestProblems() {
        // Without a server address this fails at once with a ConnectException through handleError,
        // so held problems still show.
        if (!FaqSdk.getISdk().hadAddress()) {
            handleError(new ConnectException("Unable to connect to server"));
            return;
        }
        Activity context = getActivityRef();
        // If the activity has been collected, no request is made and the callback is never told.
        if (context != null) {
            FeedbackCommonManager.INSTANCE.getFeedBackList(context, request, new ProblemListCallback(this, FeedBackResponse.class, null));
        }
    }

    public final void requestFeedbackList(Activity context) {
        FeedbackCommonManager.INSTANCE.getFeedBackList(context, request, new FeedbackListCallback(this, FeedBackResponse.class, null));
    }

}

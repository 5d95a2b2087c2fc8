/*
 * Loads feedback history through FeedbackCommonManager and keeps only entries with an empty
 * service request number. Each response moves a paging cursor, lastProblemId, to the last raw
 * entry. handleResponse either shows the data, reports empty data, or stores the filtered entries
 * and requests again from the cursor. Results reach an OnHistoryListener held weakly, so a
 * released listener simply stops receiving them. The static methods only forward to instance
 * methods or fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.phoneservice.faq.base.constants.FaqConstants;
import com.huawei.phoneservice.faq.base.util.FaqCommonUtils;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackRequest;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;
import com.huawei.phoneservice.feedbackcommon.utils.FeedbackCommonManager;
import com.huawei.phoneservice.feedbackcommon.utils.OnHistoryListener;
import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class FeedbackHistoryLoader {
    public Context context;
    public String lastProblemId;
    /**
     * Weak, so pending requests do not keep the listener alive; after it is collected, the show
     * methods drop their results.
     */
    public WeakReference<OnHistoryListener> listenerRef;
    public String problemId;
    public int orderType;
    public int pageSize;
    /**
     * Filtered entries held back from earlier pages, which are later merged into what is shown.
     */
    public List<FeedBackResponse.ProblemEnity> problems = new ArrayList();

    public FeedbackHistoryLoader(Context context, String problemId, int pageSize, String lastProblemId, int orderType) {
        this.context = context;
        this.pageSize = pageSize;
        this.lastProblemId = lastProblemId;
        this.problemId = problemId;
        this.orderType = orderType;
    }

    /**
     * This and the following static methods only delegate to the matching instance method or
     * field.
     */
    public static List getProblems(FeedbackHistoryLoader loader) {
        return loader.problems;
    }

    public static List filterProblems(FeedbackHistoryLoader loader, List list) {
        return loader.filterNewProblems(list);
    }

    public static void notifyError(FeedbackHistoryLoader loader, FaqConstants.FaqErrorCode code) {
        loader.showError(code);
    }

    public static void requestHistory(FeedbackHistoryLoader loader, FeedBackRequest feedBackRequest) {
        loader.fetchHistory(feedBackRequest);
    }

    public static void requestHistoryFrom(FeedbackHistoryLoader loader, FeedBackRequest feedBackRequest, String startWith) {
        loader.fetchHistoryFrom(feedBackRequest, startWith);
    }

    public static void onResponse(FeedbackHistoryLoader loader, FeedBackResponse feedBackResponse, String startWith, FeedBackRequest feedBackRequest) {
        loader.handleResponse(feedBackResponse, startWith, feedBackRequest);
    }

    public static void notifyThrowable(FeedbackHistoryLoader loader, Throwable th) {
        loader.showThrowable(th);
    }

    public static void notifyData(FeedbackHistoryLoader loader, List list, List list2) {
        loader.showData(list, list2);
    }

    public static String getLastProblemId(FeedbackHistoryLoader loader) {
        return loader.lastProblemId;
    }

    public final OnHistoryListener getListener() {
        WeakReference<OnHistoryListener> weakReference = this.listenerRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    // Remembers the last problem id as the paging cursor and keeps only entries without a service request number
    public final List<FeedBackResponse.ProblemEnity> filterNewProblems(List<FeedBackResponse.ProblemEnity> list) {
        ArrayList arrayList = new ArrayList();
        if (!FaqCommonUtils.isEmpty(list)) {
            // The cursor uses the last raw entry, even when that entry is filtered out below.
            this.lastProblemId = list.get(list.size() - 1).getProblemId();
            for (FeedBackResponse.ProblemEnity problemEnity : list) {
                if (TextUtils.isEmpty(problemEnity.getSrno())) {
                    arrayList.add(problemEnity);
                }
            }
        }
        return arrayList;
    }

    public final void showError(FaqConstants.FaqErrorCode code) {
        OnHistoryListener listener = getListener();
        if (listener != null) {
            listener.setErrorView(code);
        }
    }

    public final void fetchHistory(FeedBackRequest feedBackRequest) {
        String startWith = feedBackRequest.getStartWith();
        // The context must be an Activity, or this cast throws ClassCastException; startWith is
        // captured before the call, so the callback sees the value this request was sent with.
        FeedbackCommonManager.INSTANCE.getFeedBackList((Activity) this.context, feedBackRequest, new UpdateTask(this, FeedBackResponse.class, (Activity) this.context, startWith, feedBackRequest));
    }

    public final void fetchHistoryFrom(FeedBackRequest feedBackRequest, String startWith) {
        // Same request as fetchHistory, but the response goes to a HistoryRetryCallback and the
        // caller supplies startWith.
        FeedbackCommonManager.INSTANCE.getFeedBackList((Activity) this.context, feedBackRequest, new HistoryRetryCallback(this, FeedBackResponse.class, (Activity) this.context, startWith, feedBackRequest));
    }

    public final void handleResponse(FeedBackResponse feedBackResponse, String startWith, FeedBackRequest feedBackRequest) {
        List<FeedBackResponse.ProblemEnity> filterNewProblems = filterNewProblems(feedBackResponse.getDataList());
        if (!FaqCommonUtils.isEmpty(filterNewProblems)) {
            // Holds back only on an initial fetch with an empty startWith whose raw page had
            // exactly 50 entries and at most pageSize usable ones. Example with pageSize 10: 50
            // raw and 6 kept are stored, and the fetch repeats from the 50th id. If that response
            // has 4 kept, startWith is no longer empty, so 6+4 are shown.
            boolean holdBack = TextUtils.isEmpty(startWith) && !TextUtils.isEmpty(this.lastProblemId) && feedBackResponse.getDataList().size() == 50 && filterNewProblems.size() <= this.pageSize;
            if (holdBack) {
                this.problems.addAll(filterNewProblems);
            } else {
                ArrayList arrayList = new ArrayList();
                if (!FaqCommonUtils.isEmpty(this.problems)) {
                    arrayList.addAll(this.problems);
                }
                arrayList.addAll(filterNewProblems);
                // The listener gets the raw list of this response and, separately, every filtered
                // entry gathered so far.
                showData(feedBackResponse.getDataList(), arrayList);
                return;
            }
        } else if (!TextUtils.isEmpty(startWith) || TextUtils.isEmpty(this.lastProblemId)) {
            if (!FaqCommonUtils.isEmpty(this.problems)) {
                // A copy is passed, so the listener cannot alter the held list.
                showData(feedBackResponse.getDataList(), new ArrayList(this.problems));
                return;
            }
            showError(FaqConstants.FaqErrorCode.EMPTY_DATA_ERROR);
            return;
        }
        // Reached after holding entries back, or after an empty filtered first page when a cursor
        // exists.
        feedBackRequest.setStartWith(this.lastProblemId);
        fetchHistory(feedBackRequest);
    }

    public void load(OnHistoryListener onHistoryListener) {
        // A null listener keeps any listener set by an earlier load.
        if (onHistoryListener != null) {
            this.listenerRef = new WeakReference<>(onHistoryListener);
        }
        FeedBackRequest feedBackRequest = new FeedBackRequest();
        feedBackRequest.setAccessToken(SdkProblemManager.getSdk().getSdk("accessToken"));
        feedBackRequest.setProblemId(this.problemId);
        // The first request starts from the cursor given to the constructor, or from one moved by
        // earlier responses.
        feedBackRequest.setStartWith(this.lastProblemId);
        feedBackRequest.setPageSize(this.pageSize);
        feedBackRequest.setProblemSourceCode(SdkProblemManager.getSdk().getSdk("channel"));
        feedBackRequest.setOrderType(this.orderType);
        fetchHistory(feedBackRequest);
    }

    public final void showThrowable(Throwable th) {
        OnHistoryListener listener = getListener();
        if (listener != null) {
            listener.setThrowableView(th);
        }
    }

    public final void showData(List<FeedBackResponse.ProblemEnity> list, List<FeedBackResponse.ProblemEnity> list2) {
        OnHistoryListener listener = getListener();
        if (listener != null) {
            listener.showData(list, list2);
        }
    }
}

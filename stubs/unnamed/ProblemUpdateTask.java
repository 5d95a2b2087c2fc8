/*
 * Stand-in for the vendor feedback SDK's problem update that ProblemUpdateRequest sends again once
 * the host has renewed the access token (SdkProblemManager.updateProblem).
 */
package unnamed;

import android.content.Context;

import com.huawei.phoneservice.feedbackcommon.utils.OnReadListener;

public class ProblemUpdateTask {
    public final Context context;
    public final String problemId;
    public final String problemSourceInfo;
    public final OnReadListener listener;
    public final boolean uploadFlag;

    public ProblemUpdateTask(Context context, String problemId, String problemSourceInfo, OnReadListener listener,
                             boolean uploadFlag) {
        this.context = context;
        this.problemId = problemId;
        this.problemSourceInfo = problemSourceInfo;
        this.listener = listener;
        this.uploadFlag = uploadFlag;
    }
}

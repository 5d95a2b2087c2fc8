/*
 * Handles a feedback problem list response: appends the returned items to the owner's list,
 * fetches one more page when needed, retries after a token refresh on a 401, and otherwise reports
 * the error to the owner.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.faq.base.network.FaqWebServiceException;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;
import com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager;

public class ProblemListCallback extends FaqCallback<FeedBackResponse> {

    public final FeedbackManager owner;

    public ProblemListCallback(FeedbackManager owner,
                               Class clazz, Activity activity) {
        super(clazz, activity);
        this.owner = owner;
    }

    @Override
    public void onResult(Throwable th, FeedBackResponse result) {

        boolean mIsHaveErr = th != null || result == null;
        if (!mIsHaveErr) {
            FeedbackManager.getProblemList(owner).addAll(result.getDataList());
            // 如果一个页面之内有分页，则还需要再次获取页面内容
            if (TextUtils.isEmpty(FeedbackManager.getRequest(owner).getStartWith()) && FeedbackManager.getProblemList(owner).size() == 50
            ) {
                FeedbackManager.getRequest(owner).setStartWith(FeedbackManager.getProblemList(owner).get(
                                FeedbackManager.getProblemList(owner).size() - 1)
                        .getUpdateTime());
                FeedbackManager.reloadProblems(owner);
            } else {
                FeedbackManager.onProblemsLoaded(owner, FeedbackManager.getProblemList(owner));
            }


        } else if (th instanceof FaqWebServiceException
                && (((FaqWebServiceException) th).errorCode == 401
        )
                && (FaqSdk.getISdk().haveSdkErr("accessToken"))) {
            // Reached only when the SDK reports an accessToken error; the listener gets the same
            // request so it can be resent with the new token.
            FaqSdk.getISdk().registerUpdateListener(new AccessTokenListener(this, FeedbackManager.getRequest(owner)));
            FaqSdk.getISdk().onSdkErr("accessToken",
                    SdkProblemManager.getSdk().getSdk("accessToken"));
        } else {
            // Also reached with th null when the result is null.
            FeedbackManager.onRequestError(owner, th);
        }
    }

}

package unnamed;

import android.view.View;

import com.huawei.phoneservice.feedback.ui.ProblemSuggestActivity;

public class SuggestResultUpdater implements Runnable {

  public final ProblemSuggestActivity activity;
  public final FeedbackList resultCode;

  public SuggestResultUpdater(ProblemSuggestActivity activity, FeedbackList resultCode) {
    this.activity = activity;
    this.resultCode = resultCode;
  }

  @Override
  public void run() {
    // The page-number view is always hidden and the phone button re-enabled first, whatever the
    // result.
    ProblemSuggestActivity.getProblemPageNumCl(activity).setVisibility(View.GONE);
    ProblemSuggestActivity.getToPhoneBtn(activity).setEnabled(true);
    // True only on ZIP_COMPRESS_SUCCESS with log upload checked, files selected, or a description
    // entered.
    boolean isShow = (resultCode == FeedbackList.ZIP_COMPRESS_SUCCESS && ProblemSuggestActivity.isLogUploadChecked(activity)
        || (resultCode == FeedbackList.ZIP_COMPRESS_SUCCESS && (ProblemSuggestActivity.hasSelectedFiles(activity) || ProblemSuggestActivity.hasProblemDescription(activity))));

    if (resultCode == FeedbackList.ZIP_COMPRESS_FAILED) {
      ProblemSuggestActivity.getProgressLayout(activity).setVisibility(View.GONE);
      // On zip failure during a submission with pending content, the phone button is disabled
      // again and the failure tip is shown.
      if (ProblemSuggestActivity.isSubmitting(activity)
          && (ProblemSuggestActivity.hasSelectedFiles(activity)
          || (ProblemSuggestActivity.isLogRequired(activity) && !ProblemSuggestActivity.isLogZipped(activity))
          || ProblemSuggestActivity.hasProblemDescription(activity))) {
        ProblemSuggestActivity.getToPhoneBtn(activity).setEnabled(false);
        ProblemSuggestActivity.getZipFailedTip(activity).setVisibility(View.VISIBLE);
      }
    } else if (isShow) {
      ProblemSuggestActivity.submitProblem(activity);
    }
  }
}

/*
 * Stand-in for the vendor feedback SDK's view of a feedback submission as FeedbackSubmitter drives
 * it: a FeedbackView that shows the progress and the outcome.
 */
package unnamed;

public interface FeedbackSubmitView extends FeedbackView {
    void showProgress();

    void hideProgress();

    void showSubmitSuccess(String problemId);

    void showSubmitFailed(String reason);
}

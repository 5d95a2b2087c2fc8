package unnamed;

/**
 * A feedback screen driven by a Presenter.
 */
public interface FeedbackBaseView {
}

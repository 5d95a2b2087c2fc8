package unnamed;

/**
 * A feedback presenter: the detail screen's (AbstractPresenter) or the submit flow's
 * (FeedbackPresenter2).
 */
public interface Presenter {
}

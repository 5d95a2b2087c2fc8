package unnamed;

/**
 * A feedback presenter: the detail screen's (AbstractPresenter) or the submit flow's
 * (FeedbackPresenter2).
 */
public interface Presenter {
    default void attach() {
    }

    default void detach() {
    }

    /**
     * Told whether zipping the device logs succeeded.
     */
    default void onCompressResult(boolean succeeded) {
    }
}

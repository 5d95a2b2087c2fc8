package unnamed;

/**
 * The detail screen's presenter, told when its screen starts and stops.
 */
public interface FeedbackContract extends Presenter {
    void onStart();

    void onStop();
}

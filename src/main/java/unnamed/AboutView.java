package unnamed;

/**
 * The About screen: a stopped service clears the app's data, a failure shows why.
 */
public interface AboutView extends ResultListener {
    void showMessage(String message);

    void clearAppData();

    default void onRequestSuccess() {
        clearAppData();
    }

    default void onRequestFailed(String message) {
        showMessage(message);
    }
}

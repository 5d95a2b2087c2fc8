package unnamed;

/**
 * Callback that the caller can implement to get failures.
 */
public interface FailureCallback {
    /**
     * Invoked when a failure occurs.
     *
     * @param exception The failure.
     */
    void onFailure(Exception exception);
}

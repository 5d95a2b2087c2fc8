package unnamed;

/**
 * Declares a cancel hook and a completion callback that receives a Task.
 */
public interface CancellableTask<TResult> {
    void cancel();

    void onComplete(Task<TResult> task);
}

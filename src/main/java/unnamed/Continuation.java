package unnamed;

/**
 * Runs when a task ends and gives what follows from it.
 */
public interface Continuation<TResult, TContinuationResult> {
    TContinuationResult then(Task<TResult> task) throws Exception;
}

/*
 * Abstract result of an asynchronous operation. Subclasses report its state, result or exception
 * and register success and failure listeners.
 */
package unnamed;

public abstract class Task<TResult> {
    public abstract boolean isCanceled();

    public abstract boolean isSuccessful();

    public abstract boolean isComplete();

    abstract public TResult getResult() ;

    public abstract Exception getException();

    /**
     * Throws UnsupportedOperationException unless a subclass overrides it, and
     * addOnCompleteListener does the same. Only the success and failure listeners must be provided
     * by every subclass.
     */
    public <TContinuationResult> Task<TContinuationResult> continueWithTask(
            Continuation<TResult, Task<TContinuationResult>> continuation) {
        throw new UnsupportedOperationException("continueWithTask is not implemented");
    }

    public Task<TResult> addOnCompleteListener(CompletionListener<TResult> onCompleteListener) {
        throw new UnsupportedOperationException("addOnCompleteListener is not implemented");
    }

    public abstract Task<TResult> addOnSuccessListener(SuccessListener<TResult> onSuccessListener) ;

    public abstract Task<TResult> addOnFailureListener(FailureCallback failureCallback) ;
}

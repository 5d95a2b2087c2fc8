/*
 * Forwards a success with no value to the wrapped CompletionSource's onSuccess.
 */
package unnamed;

public final class VoidSuccessListener implements SuccessListener<Void> {
    public final CompletionSource source;

    public VoidSuccessListener(CompletionSource source) {
        this.source = source;
    }

    @Override public void onSuccess(Void data) {
        source.onSuccess(data);
    }
}

package unnamed;

/**
 * Single-method callback that receives the Cancelable supplied by the caller.
 */
public interface ResultCallback2 {
    void onResult(Cancelable fromInputCancelable);
}

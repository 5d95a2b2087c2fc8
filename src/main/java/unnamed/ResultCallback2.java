package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Single-method callback that receives the Disposable supplied by the caller.
 */
public interface ResultCallback2 {
    void onResult(Disposable fromInputCancelable);
}

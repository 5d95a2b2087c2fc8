package unnamed;

import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * A request's observer, in the app's terms: execute when subscribed, onSuccess per reply,
 * onCancel when the stream ends, and cancel to drop it.
 */
public abstract class TaskBase<T> extends DisposableObserver<T> {
    public void execute() {
    }

    public abstract void onSuccess(T result);

    public abstract void onCancel();

    public boolean isCancelled() {
        return isDisposed();
    }

    public void cancel() {
        dispose();
    }

    @Override
    protected void onStart() {
        execute();
    }

    @Override
    public void onNext(T result) {
        onSuccess(result);
    }

    @Override
    public void onComplete() {
        onCancel();
    }
}

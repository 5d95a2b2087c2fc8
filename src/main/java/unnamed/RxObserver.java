/*
 * Receiver of stream signals: subscription handle, items, then error or completion.
 */
package unnamed;

public interface RxObserver<T> {
    void onNext(T t);
    void onSubscribe(Cancelable x);
    void onError(Throwable error);
    void onComplete();
}

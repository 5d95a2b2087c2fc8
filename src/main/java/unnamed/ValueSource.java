package unnamed;

/**
 * Represents a RxFlowable that emits once with a specific value.
 *
 * @param <T> The type of the value to emit.
 */
public final class ValueSource<T> extends Flowable<T> implements ValueSupplier<T> {

    /**
     * The value to emit.
     * <p>
     * It is cached locally so is ensures it can be gotten through {@link #get()} method.
     */
    public final T value;

    public ValueSource(final T value) {
        this.value = value;
    }

    @Override
    public void subscribeActual(RxObserver<? super T> observer) {
        ObservableUtil.ScalarDisposable<T> subscription = new ObservableUtil.ScalarDisposable<> (observer, this.value);
        // onSubscribe comes before run so the observer holds the disposable before the value is
        // emitted.
        observer.onSubscribe(subscription);
        subscription.run();
    }

    @Override
    public T get() {
        // Returns the cached value directly, with no subscription needed.
        return this.value;
    }
}

/*
 * Scalar shortcuts for a flat-map style operator. When the source is a ScalarSupplier,
 * tryScalarSubscribe reads its value and maps it to an inner source. If that inner source is also
 * scalar, its value goes straight to the observer through a ScalarDisposable; otherwise the
 * observer subscribes to the inner source. defer builds an Observable doing the same for a value
 * known up front. Errors while reading or mapping are reported and sent to the observer as
 * onError.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class ObservableUtil {

    /**
     * Wraps ScalarDefer with RxPlugins.assemble; mapping runs on each subscription, not at this
     * call.
     */
    public static <T, U> Observable<U> defer(T source, ResultMapper<? super T, ? extends ObservableSource<? extends U>> mapper) {
        return RxPlugins.assemble(new ScalarDefer<>(source, mapper));
    }

    public static <T, R> boolean tryScalarSubscribe(ObservableSource<T> source, RxObserver<? super R> observer, ResultMapper<? super T, ? extends ObservableSource<? extends R>> mapper) {
        // False tells the caller to take the general path; true means the observer has been
        // handled with a value, completion or error.
        if (!(source instanceof ScalarSupplier)) {
            return false;
        }
        ObservableSource<? extends R> r;
        try {
            T t = ((ScalarSupplier<T>) source).get();
            if (t == null) {
                r = null;
            } else {
                // A null mapper result becomes a NullPointerException, caught below and sent as
                // onError.
                r = Objects.requireNonNull(mapper.apply(t), "The mapper returned a null ObservableSource");
            }
        } catch (Throwable exc) {
            Exceptions.reportError(exc);
            EmptyDisposable.error(exc, observer);
            return true;
        }
        // A null scalar value completes right away
        if (r == null) {
            EmptyDisposable.complete(observer);
            return true;
        }
        if (r instanceof ScalarSupplier) {
            R u;
            try {
                u = ((ScalarSupplier<R>) r).get();
            } catch (Throwable exc) {
                Exceptions.reportError(exc);
                EmptyDisposable.error(exc, observer);
                return true;
            }
            if (u == null) {
                EmptyDisposable.complete(observer);
                return true;
            }
            // Subscription comes before run so the observer can request fusion before the value is
            // emitted.
            ScalarDisposable<R> sd = new ScalarDisposable<>(observer, u);
            observer.onSubscribe(sd);
            sd.run();
        } else {
            r.subscribe(observer);
        }
        return true;
    }

    /**
     * The int holds the state: 0 new, 1 fused, 2 emitting, 3 done or disposed.
     */
    public static final class ScalarDisposable<T> extends AtomicInteger implements QueueSubscription<T>, Runnable {
        public static final long serialVersionUID = 3880992722410194083L;
        public final RxObserver<? super T> observer;
        public final T value;

        public ScalarDisposable(RxObserver<? super T> observer, T value) {
            this.observer = observer;
            this.value = value;
        }

        @Override
        public void run() {
            // Emits only from state 0, so a fused or disposed holder sends nothing here;
            // onComplete is skipped when onNext disposed it, moving the state to 3.
            if (get() == 0 && compareAndSet(0, 2)) {
                this.observer.onNext(this.value);
                if (get() == 2) {
                    lazySet(3);
                    this.observer.onComplete();
                }
            }
        }

        @Override
        public int requestFusion(int mode) {
            // Only sync fusion, mode bit 1, is granted; the consumer then pulls the value with
            // poll instead of run pushing it.
            if ((mode & 1) == 0) {
                return 0;
            }
            lazySet(1);
            return 1;
        }

        @Override
        public void dispose() {
            set(3);
        }

        @Override
        public void clear() {
            lazySet(3);
        }

        @Override
        public boolean isEmpty() {
            // Has a value only while fused and not yet polled or cleared.
            return get() != 1;
        }

        @Override
        public boolean offer(T value) {
            throw new UnsupportedOperationException("Should not be called!");
        }

        @Override
        public T poll() {
            // Returns the value once; a second poll finds state 3 and gives null.
            if (get() != 1) {
                return null;
            }
            lazySet(3);
            return this.value;
        }
    }

    static final class ScalarDefer<T, R> extends Observable<R> {
        public final T source;
        public final ResultMapper<? super T, ? extends ObservableSource<? extends R>> mapper;

        public ScalarDefer(T source, ResultMapper<? super T, ? extends ObservableSource<? extends R>> mapper) {
            this.source = source;
            this.mapper = mapper;
        }

        /**
         * Unlike tryScalarSubscribe, the source value is passed to the mapper even when it is
         * null.
         */
        @Override
        public void subscribeActual(RxObserver<? super R> observer) {
            T t = this.source;
            ObservableSource<? extends R> other;
            try {
                other = Objects.requireNonNull(this.mapper.apply(t), "The mapper returned a null ObservableSource");
            } catch (Throwable exc) {
                Exceptions.reportError(exc);
                EmptyDisposable.error(exc, observer);
                return;
            }
            if (other instanceof ScalarSupplier) {
                R u;
                try {
                    u = ((ScalarSupplier<R>) other).get();
                } catch (Throwable exc) {
                    Exceptions.reportError(exc);
                    EmptyDisposable.error(exc, observer);
                    return;
                }
                if (u == null) {
                    EmptyDisposable.complete(observer);
                    return;
                }
                ScalarDisposable<R> sd = new ScalarDisposable<>(observer, u);
                observer.onSubscribe(sd);
                sd.run();
            } else {
                other.subscribe(observer);
            }
        }
    }
}

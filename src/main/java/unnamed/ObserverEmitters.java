package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * ObserverEmitters
 */
public final class ObserverEmitters {
    /**
     * Emits the value only when no other emission is in progress, then drains
     * the pending terminal state if another call arrived meanwhile.
     *
     * @param o the observer
     * @param value the value
     * @param wip the shared wip counter
     * @param errors the error holder
     * @param <T> the type of the emitted value
     */
    public static <T> void emitValue(RxObserver<? super T> o, T value, AtomicInteger wip, ErrorSink errors) {
        // A value is dropped if another emission or a terminal call holds wip. A terminal call
        // leaves wip above 0 for good, so later values are never delivered.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            o.onNext(value);

            // A non-zero count means a terminal call arrived during onNext, so this thread drains
            // it instead.
            if (wip.decrementAndGet() == 0) {
                return;
            }
            errors.drain(o);
        }
    }

    /**
     * Records the error and drains it if no emission is in progress.
     *
     * @param o            the observer
     * @param error        the error
     * @param wip          the shared wip counter
     * @param errorHandler the error holder
     */
    public static void emitError(RxObserver<?> o, Throwable error,
            AtomicInteger wip, ErrorSink errorHandler) {
        // Only the first caller to find wip at 0 drains. Rejected errors never touch wip.
        if (errorHandler.addError(error) && wip.getAndIncrement() == 0) {
            errorHandler.drain(o);
        }
    }

    /**
     * Drains the terminal state if no emission is in progress.
     *
     * @param o       the observer
     * @param wip     the shared wip counter
     * @param onError the error holder
     */
    public static void emitCompletion(RxObserver<?> o,
            AtomicInteger wip, ErrorSink onError) {
        // Draining happens at most once, by whichever call first moves wip off 0.
        if (wip.getAndIncrement() == 0) {
            onError.drain(o);
        }
    }
}

/*
 * Delivers upstream signals to an observer on a scheduler worker instead of the emitting thread;
 * an immediate scheduler skips this and subscribes the observer directly. Otherwise
 * ObserveOnSubscriber queues items, and each signal calls schedule, whose atomic counter lets only
 * one drain run on the worker at a time, with later signals counted as missed work. The subscriber
 * can also fuse with a queue-capable upstream, using its queue instead of its own, or hand its own
 * queue to a fused downstream.
 */
package unnamed;

/**
 * 指定给定的 Scheduler 发射观察者 Observer 的通知
 */
public final class ObserveOnOperator<T> extends AbstractOperator<T, T> {

    public final Scheduler scheduler;
    public final boolean delayError;
    public final int bufferSize;
    public ObserveOnOperator(ObservableSource<T> source, Scheduler scheduler, boolean delayError, int bufferSize) {
        super(source);
        this.scheduler = scheduler;
        this.delayError = delayError;
        this.bufferSize = bufferSize;
    }

    @Override
    public void subscribeActual(RxObserver<? super T> observer) {
        Scheduler s = scheduler;

        if (s instanceof ImmediateScheduler) {
            source.subscribe(observer);
        } else {
            // One worker per subscription; it is disposed on termination or on dispose.
            Scheduler.SchedulerWorker w = s.createWorker();
            source.subscribe(new ObserveOnSubscriber<>(observer, w, delayError, bufferSize));
        }
    }

    /**
     * The inherited atomic integer, via getAndIncrement and addAndGet, is the counter that keeps
     * drains from overlapping.
     */
    static final class ObserveOnSubscriber<T> extends BasicQueueSubscription<T>
        implements RxObserver<T>, Runnable {

        public static final long serialVersionUID = 6576896619930983584L;
        public final RxObserver<? super T> actual;
        public final boolean delayError;
        public final int bufferSize;

        public final Scheduler.SchedulerWorker worker;
        /**
         * Set in onSubscribe: the upstream's own queue when fused, else a new bounded queue of
         * bufferSize.
         */
        public SimpleQueue<T> queue;
        public Cancelable upstream;
        /**
         * Written before done is set, so a drain that reads the volatile done also sees the error.
         */
        public Throwable error;
        public volatile boolean cancelled;
        public volatile boolean done;
        /**
         * Mode 1 means the upstream queue already holds the whole sequence; mode 2 means upstream
         * fills its queue and calls onNext only as a signal; 0 means no fusion.
         */
        public int sourceMode;
        /**
         * True once the downstream has accepted async fusion; run then only signals, and the
         * downstream polls the queue itself.
         */
        public boolean outputFused;

        public ObserveOnSubscriber(
                final RxObserver<? super T> actual,
                final Scheduler.SchedulerWorker worker,
                final boolean delayError,
                final int bufferSize
        ) {
            this.actual = actual;
            this.worker = worker;
            this.delayError = delayError;
            this.bufferSize = bufferSize;
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            // In mode 2 the item is already in the shared queue, so this call only triggers a
            // drain.
            if (sourceMode != 2) {
                queue.offer(t);
            }
            schedule();
        }

        @Override
        public void onError(Throwable throwable) {
            if (done) {
                // A second terminal error goes to the global handler instead of being lost.
                RxPlugins.onError(throwable);
                return;
            }
            error = throwable;
            done = true;
            schedule();
        }

        @Override
        public void onSubscribe(Cancelable d) {
            if (SubscriptionHelper.validate(upstream, d)) {
                upstream = d;
                if (d instanceof QueueSubscription) {
                    @SuppressWarnings("unchecked")
                    QueueSubscriptionCast zs = (QueueSubscription) d;

                    int m = zs.requestFusion(7);
                    // Mode 1: the upstream queue is complete, so done is set and one drain is
                    // scheduled right after the downstream subscribes.
                    if (m == 1) {
                        sourceMode = m;
                        queue = zs;
                        done = true;

                        actual.onSubscribe(this);

                        schedule();
                        return;
                    }
                    // Mode 2: upstream will fill the queue and call onNext, so no drain is
                    // scheduled yet.
                    if (m == 2) {
                        sourceMode = m;
                        queue = zs;

                        actual.onSubscribe(this);

                        return;
                    }
                }

                // Without fusion, items are buffered in this subscriber's own bounded queue.
                queue = new SpscArrayQueue2<>(bufferSize);

                actual.onSubscribe(this);
            }
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            schedule();
        }

        @Override
        public void dispose() {
            if (!cancelled) {
                cancelled = true;
                upstream.dispose();
                worker.dispose();

                // A fused downstream owns the queue, so it is left alone. Otherwise the queue is
                // cleared here only if no drain is running; a running drain sees cancelled and
                // clears it itself.
                if (!outputFused) {
                    if (getAndIncrement() == 0) {
                        queue.clear();
                    }
                }
            }
        }

        public void schedule() {
            // Only the call that moves the counter from 0 schedules the worker; others just add
            // missed work, so three quick onNext calls can cause one run.
            if (getAndIncrement() == 0) {
                worker.schedule(this);
            }
        }

        @Override
        public void run() {
            if (outputFused) {
                drainFused();
            } else {
                drainNormal();
            }
        }

        public void drainNormal() {
            // missed counts the signals this run covers; subtracting it after an empty poll gives
            // 0 only if no new signal arrived, otherwise the outer loop checks again.
            int missed = 1;

            final SimpleQueue<T> q = queue;
            final RxObserver<? super T> a = actual;

            for (;;) {
                if (checkTerminated(done, q.isEmpty(), a)) {
                    return;
                }

                for (;;) {
                    // done is read before poll, so done together with an empty poll means every
                    // item has been delivered.
                    boolean d = done;
                    T v;

                    try {
                        v = q.poll();
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        // A failing poll cancels upstream, clears the queue and reports the
                        // exception downstream as the error.
                        cancelled = true;
                        upstream.dispose();
                        q.clear();
                        a.onError(ex);
                        worker.dispose();
                        return;
                    }
                    boolean empty = v == null;

                    if (checkTerminated(d, empty, a)) {
                        return;
                    }

                    if (empty) {
                        missed = addAndGet(-missed);
                        if (missed == 0) {
                            return;
                        }
                        break;
                    }

                    a.onNext(v);
                }
            }
        }

        public void drainFused() {
            int missed = 1;

            for (;;) {
                if (cancelled) {
                    return;
                }

                boolean d = done;
                Throwable err = error;

                // Without delayError, a stored error is sent at once, ahead of items the
                // downstream has not yet polled.
                if (!delayError && d) {
                    if (err != null) {
                        cancelled = true;
                        actual.onError(err);
                        worker.dispose();
                        return;
                    }
                }

                // null is only a wake-up for the fused downstream, which then polls this queue
                // itself.
                actual.onNext(null);

                if (d) {
                    cancelled = true;
                    err = error;
                    if (err != null) {
                        actual.onError(err);
                    } else {
                        actual.onComplete();
                    }
                    worker.dispose();
                    return;
                }

                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        public boolean checkTerminated(boolean d, boolean empty, RxObserver<? super T> a) {
            // After cancellation, buffered items are dropped and the drain stops.
            if (cancelled) {
                queue.clear();
                return true;
            }
            if (d) {
                Throwable err = error;
                // With delayError, termination waits for an empty queue, then sends the error or
                // completion. Without it, an error ends the stream at once and discards what is
                // buffered, while completion still waits for emptiness.
                if (delayError) {
                    if (empty) {
                        cancelled = true;
                        if (err != null) {
                            a.onError(err);
                        } else {
                            a.onComplete();
                        }
                        worker.dispose();
                        return true;
                    }
                } else {
                    if (err != null) {
                        cancelled = true;
                        queue.clear();
                        a.onError(err);
                        worker.dispose();
                        return true;
                    }
                    if (empty) {
                        cancelled = true;
                        a.onComplete();
                        worker.dispose();
                        return true;
                    }
                }
            }

            return false;
        }

        @Override
        public int requestFusion(int requestedMode) {
            // Only async fusion is offered to the downstream: any request with bit 2 set gets mode
            // 2, anything else gets 0.
            if ((requestedMode & 2) != 0) {
                outputFused = true;
                return 2;
            }
            return 0;
        }

        @Override
        public T poll() throws Throwable {
            // These queue methods let a fused downstream read the shared queue directly.
            return queue.poll();
        }

        @Override
        public boolean isEmpty() {
            return queue.isEmpty();
        }

        @Override
        public void clear() {
            queue.clear();
        }
    }
}

/*
 * A scheduler that runs work on the calling thread: scheduleDirect runs at once, and
 * scheduleDirectDelayed sleeps the caller first. Each Worker queues tasks ordered by due time and
 * then by submission number. A work-in-progress counter lets only the first caller drain the
 * queue, so tasks submitted from inside a running task are queued instead of nesting. Delayed
 * worker tasks are wrapped in SleepingRunnable, which blocks until they are due.
 */
package unnamed;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ImmediateScheduler extends Scheduler {

    public static final ImmediateScheduler INSTANCE = new ImmediateScheduler();


    public static ImmediateScheduler getInstance() {
        return INSTANCE;
    }

    @Override
    public Scheduler.SchedulerWorker createWorker() {
        return new Worker();
    }

    @Override
    public Cancelable scheduleDirect(Runnable run) {
        RxPlugins.onSchedule(run).run();
        return EmptyDisposable.INSTANCE;
    }

    @Override
    public Cancelable scheduleDirectDelayed(Runnable run, long delay, TimeUnit unit) {
        try {
            // This blocks the caller for the whole delay. An interrupt restores the interrupt
            // flag, reports the error and skips the task.
            unit.sleep(delay);
            RxPlugins.onSchedule(run).run();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            RxPlugins.onError(e);
        }
        return EmptyDisposable.INSTANCE;
    }

    final static class SleepingRunnable implements Runnable {
        public final Runnable delegate;
        public final Worker worker;
        public final long execTime;

        public SleepingRunnable(Runnable delegate, Worker worker, long execTime) {
            this.delegate = delegate;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            // The flag is checked before and after sleeping, so disposal during the wait cancels
            // the task. With execTime 1500 and now 1200, it sleeps 300 ms.
            if (!worker.disposed) {
                long time = worker.now(TimeUnit.MILLISECONDS);
                if (execTime > time) {
                    try {
                        Thread.sleep(execTime - time);
                    } catch (InterruptedException ex) {
                        Thread.currentThread().interrupt();
                        RxPlugins.onError(ex);
                        return;
                    }
                }
                if (!worker.disposed) {
                    delegate.run();
                }
            }
        }
    }

    static final class TimedTask implements Comparable<TimedTask> {
        public final Runnable runnable;
        public final long executeAt;
        public final int sequence;

        /**
         * Set by RemoveTask; the drain loop skips a polled task whose flag is set.
         */
        public volatile boolean disposed;

        public TimedTask(Runnable runnable, Long executeAt, int seq) {
            this.runnable = runnable;
            this.executeAt = executeAt;
            this.sequence = seq;
        }

        @Override
        public int compareTo(TimedTask o) {
            // Earlier due times come first, and equal times fall back to the submission number, so
            // tasks due together run in the order added.
            int cmp = Long.compare(executeAt, o.executeAt);
            if (cmp == 0) {
                return Integer.compare(sequence, o.sequence);
            }
            return cmp;
        }
    }

    static final class Worker extends Scheduler.SchedulerWorker implements Cancelable {
        public final PriorityBlockingQueue<TimedTask> queue = new PriorityBlockingQueue<>();
        /**
         * Counts pending drain requests; a non-zero value means a call is already draining.
         */
        public final AtomicInteger wip = new AtomicInteger();

        /**
         * Gives each task a rising number that breaks ties between equal due times.
         */
        public final AtomicInteger sequenceCounter = new AtomicInteger();

        public volatile boolean disposed;

        public Worker() {

        }

        public Cancelable enqueue(Runnable run, long time) {
            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            TimedTask timedRunnable = new TimedTask(run, time, sequenceCounter.incrementAndGet());
            queue.add(timedRunnable);

            // Only the first caller drains the queue; later callers get a handle to cancel their task
            if (wip.getAndIncrement() == 0) {
                // missed is how many requests this pass accounts for. Suppose two nested enqueues
                // raise wip to 3. Their tasks run, then the empty queue gives 3-1=2, and the next
                // empty poll gives 2-2=0, which ends the loop.
                int missed = 1;
                for (; ; ) {
                    // Disposal during a drain drops every queued task.
                    if (disposed) {
                        queue.clear();
                        return EmptyDisposable.INSTANCE;
                    }

                    TimedTask polled = queue.poll();
                    if (polled == null) {
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            break;
                        }
                        continue;
                    }

                    if (!polled.disposed) {
                        polled.runnable.run();
                    }
                }

                return EmptyDisposable.INSTANCE;
            } else {
                // A nested or concurrent call only queued its task. The handle marks it disposed
                // and removes it from the queue.
                return Cancelable.fromRunnable(new RemoveTask(timedRunnable));
            }
        }

        @Override
        public Cancelable schedule(Runnable run, long delay, TimeUnit unit) {
            // The due time is absolute milliseconds: with now at 1000 and a 2-second delay, it is
            // 3000.
            long time = now(TimeUnit.MILLISECONDS) + unit.toMillis(delay);
            return enqueue(new SleepingRunnable(run, this, time), time);
        }

        @Override
        public Cancelable scheduleNow(Runnable run) {
            return enqueue(run, now(TimeUnit.MILLISECONDS));
        }

        @Override
        public void dispose() {
            // This only sets the flag. The next drain pass clears the queue, and a sleeping task
            // checks the flag when it wakes.
            disposed = true;
        }

        final class RemoveTask implements Runnable {
            public final TimedTask timedTask;

            public RemoveTask(TimedTask timedTask) {
                this.timedTask = timedTask;
            }

            @Override
            public void run() {
                timedTask.disposed = true;
                queue.remove(timedTask);
            }
        }
    }
}

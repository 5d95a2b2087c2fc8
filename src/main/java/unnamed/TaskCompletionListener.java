/*
 * Listener for a finished Task that drops failed or cancelled tasks and hands each successful one
 * to the executor as a TaskCompletionRunnable. cancel nulls the stored SuccessListener while
 * holding the lock, and the static accessors expose that lock and listener.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * OnCompleteListener
 *
 * @param <TResult> type of the task result
 */
public final class TaskCompletionListener<TResult> implements CancellableTask<TResult> {
    private final Object lock = new Object();

    private SuccessListener<TResult> task;

    private Executor executor;

    public TaskCompletionListener(Executor executor, SuccessListener<TResult> listener) {
        this.task = listener;
        this.executor = executor;
    }

    public static Object getLock(TaskCompletionListener listener) {
        return listener.lock;
    }

    public static SuccessListener getTask(TaskCompletionListener listener) {
        return listener.task;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // A task must be both successful and not cancelled to reach the executor.
        if (!task.isSuccessful() || task.isCanceled()) {
            return;
        }

        executor.execute(new TaskCompletionRunnable(this, task));
    }

    @Override
    public final void cancel() {
        synchronized (lock) {
            // Clearing under the lock means code that reads the listener while synchronized on
            // getLock sees either the listener or null.
            task = null;
        }
    }
}

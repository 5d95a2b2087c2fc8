/*
 * onComplete only queues, on the executor, a ResultDispatcher holding this object and the finished
 * task. cancel clears the listener while holding the public lock, which other code can also
 * synchronize on.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Hands every finished task to a completion listener on an executor.
 */
public final class SuccessExecutorTask<TResult> implements CancellableTask<TResult> {
    public final Executor executor;
    public final Object lock = new Object();
    public CompletionListener<TResult> listener;

    public SuccessExecutorTask(Executor executor, CompletionListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<TResult> task) {
        executor.execute(new ResultDispatcher(this, task));
    }

    @Override
    public void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }
}

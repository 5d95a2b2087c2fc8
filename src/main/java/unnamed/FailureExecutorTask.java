package unnamed;

import java.util.concurrent.Executor;

/**
 * Hands the exception of a failed task, not a cancelled one, to a failure callback on an
 * executor.
 */
public final class FailureExecutorTask<TResult> implements CancellableTask<TResult> {
    public final Executor executor;
    public volatile FailureCallback callback;

    public FailureExecutorTask(Executor executor, FailureCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<TResult> task) {
        if (task.isSuccessful() || task.isCanceled()) {
            return;
        }
        executor.execute(() -> {
            FailureCallback current = callback;
            if (current != null) {
                current.onFailure(task.getException());
            }
        });
    }

    @Override
    public void cancel() {
        callback = null;
    }
}

package unnamed;

import java.util.concurrent.Executor;

/**
 * Hands every finished task to a completion listener on an executor.
 */
public final class SuccessExecutorTask<TResult> implements CancellableTask<TResult> {
    public final Executor executor;
    public volatile CompletionListener<TResult> listener;

    public SuccessExecutorTask(Executor executor, CompletionListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<TResult> task) {
        executor.execute(() -> {
            CompletionListener<TResult> current = listener;
            if (current != null) {
                current.onComplete(task);
            }
        });
    }

    @Override
    public void cancel() {
        listener = null;
    }
}

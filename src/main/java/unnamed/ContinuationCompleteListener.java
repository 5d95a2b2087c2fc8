/*
 * Runs a continuation once a source task completes and routes its outcome into resultTask.
 * onComplete passes the finished task to continuation.then. A thrown exception or a null return
 * fails resultTask at once. Otherwise a TaskCompleteListener built from this listener is attached
 * to the task the continuation returned.
 */
package unnamed;

/**
 * 任务完成后执行Continuation的监听
 */
public final class ContinuationCompleteListener implements CompletionListener {
    public final TaskImpl sourceTask;

    public final Continuation continuation;

    public final TaskImpl resultTask;

    public ContinuationCompleteListener(TaskImpl sourceTask, Continuation continuation, TaskImpl resultTask) {
        this.sourceTask = sourceTask;
        this.continuation = continuation;
        this.resultTask = resultTask;
    }

    @Override
    public final void onComplete(Task task) {
        Task continuationTask;
        try {
            continuationTask = (Task) this.continuation.then(task);
        } catch (Exception e) {
            this.resultTask.setException(e);
            return;
        }

        if (continuationTask == null) {
            this.resultTask.setException(new NullPointerException("Continuation returned null"));
        } else {
            continuationTask.addOnCompleteListener(
                    new TaskCompleteListener(this));
        }
    }
}

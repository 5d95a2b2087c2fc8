package unnamed;

/**
 * Gives a successful task's result to the success listener, unless it was cancelled meanwhile.
 */
public final class TaskCompletionRunnable<TResult> implements Runnable {
    public final TaskCompletionListener<TResult> owner;
    public final Task<TResult> task;

    public TaskCompletionRunnable(TaskCompletionListener<TResult> owner, Task<TResult> task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        synchronized (TaskCompletionListener.getLock(owner)) {
            SuccessListener<TResult> listener = TaskCompletionListener.getTask(owner);
            if (listener != null) {
                listener.onSuccess(task.getResult());
            }
        }
    }
}

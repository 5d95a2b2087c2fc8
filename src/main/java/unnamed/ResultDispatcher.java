package unnamed;

/**
 * Delivers a finished task to the executor task's listener while holding that object's lock. If
 * the listener is null when the lock is taken, nothing is delivered.
 */
public final class ResultDispatcher implements Runnable {

    public final SuccessExecutorTask executorTask;
    public final Task task;

    public ResultDispatcher(SuccessExecutorTask executorTask, Task task) {
        this.executorTask = executorTask;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (this.executorTask.lock) {
            if (this.executorTask.listener != null) {
                this.executorTask.listener.onComplete(this.task);
            }
        }
    }
}

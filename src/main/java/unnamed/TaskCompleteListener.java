/*
 * Copies the outcome of a watched task onto the owner's resultTask. Success copies the result,
 * cancellation cancels it, and any other outcome copies the task's exception.
 */
package unnamed;

/**
 * 任务完成回调监听器
 *
 */
public final class TaskCompleteListener implements CompletionListener {
    /**
     * 链接对象引用
     *
     */
    public final ContinuationCompleteListener owner;

    /**
     * 链接对象引用
     *
     * @param owner 链接对象
     */
    public TaskCompleteListener(ContinuationCompleteListener owner) {
        this.owner = owner;
    }

    /**
     * 任务完成回调
     *
     * @param task 被监听的task对象
     */
    @Override
    public final void onComplete(Task task) {
        // Each branch returns, so only one outcome is copied. Success is checked before
        // cancellation.
        if (task.isSuccessful()) {
            // 若任务被成功执行，则设置真正的任务完成结果
            this.owner.resultTask.setResult(task.getResult());
            return;
        }

        if (task.isCanceled()) {
            // 若被监听的任务被取消，则封装后的任务也应取消
            this.owner.resultTask.trySetCanceled();
            return;
        }
        // This is reached only when the task is neither successful nor cancelled, and the
        // exception is passed on as the task reports it.
        this.owner.resultTask.setException(task.getException());
    }
}

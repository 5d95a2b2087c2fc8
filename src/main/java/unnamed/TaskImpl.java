/*
 * Holds the outcome of one asynchronous operation, guarded by lock. completed, result, error and
 * cancelled are set once by whichever of setResult, setException or trySetCanceled runs first, and
 * later calls are ignored. Listeners are wrapped in CancellableTask objects. Those added before
 * completion wait in listeners and run from notifyListeners while the lock is held; those added
 * afterwards run at once on the adding thread. Registration methods without an executor use
 * TaskExecutors.defaultExecutor().
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * {@link Task} 默认实现类
 * @param <TResult> 执行结果
 */
public final class TaskImpl<TResult> extends Task<TResult> {
    /** 线程互斥锁 */
    public final Object lock = new Object();

    /** 是否调用结束 */
    public boolean completed;
    /** 异步任务监听器 */
    public List<CancellableTask<TResult>> listeners = new ArrayList<>();
    /** 任务执行结果 */
    public TResult result;
    /** 异常信息 */
    public Exception error;
    /** 任务是否取消 */
    public volatile boolean cancelled;

    public TaskImpl() {

    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWithTask(
            Continuation<TResult, Task<TContinuationResult>> continuation) {
        return continueWithExecutor(TaskExecutors.defaultExecutor(), continuation);
    }

    @Override
    public final Task<TResult> addOnCompleteListener(CompletionListener<TResult> completionListener) {
        return addOnSuccessListenerExecutor(TaskExecutors.defaultExecutor(), completionListener);
    }

    @Override
    public final Task<TResult> addOnFailureListener(FailureCallback failureListener) {
        return addOnFailureListenerExecutor(TaskExecutors.defaultExecutor(), failureListener);
    }

    @Override
    public final Task<TResult> addOnSuccessListener(SuccessListener<TResult> successListener) {
        // Success listeners are wrapped in TaskCompletionListener through
        // addOnCanceledListenerExecutor.
        return addOnCanceledListenerExecutor(TaskExecutors.defaultExecutor(), successListener);
    }

    /**
     * 流控制
     * @param context 自定义线程池
     * @param callback 流控制器
     * @return 任务体
     * @param <TContinuationResult> 任务执行结果的类型
     */
    public final <TContinuationResult> Task<TContinuationResult> continueWithExecutor(Executor context, Continuation<TResult, Task<TContinuationResult>> callback) {
        // The new task is returned uncompleted. The ContinuationCompleteListener registered on
        // this task receives this task, the callback and the new task.
        final TaskImpl<TContinuationResult> continuationTask = new TaskImpl<>();
        addOnSuccessListenerExecutor(context, new ContinuationCompleteListener(this, callback, continuationTask));
        return continuationTask;
    }

    /**
     * 添加任务处理结束监听
     * @param context 自定义线程池
     * @param listener 监听器
     * @return 任务体
     */
    public final Task<TResult> addOnSuccessListenerExecutor(Executor context, CompletionListener<TResult> listener) {
        return addListener(new SuccessExecutorTask(context, listener));
    }

    /**
     * 添加任务执行异常监听
     * @param context 自定义线程池
     * @param callback 监听器
     * @return 任务体
     */
    public final Task<TResult> addOnFailureListenerExecutor(Executor context, FailureCallback callback) {
        return addListener(new FailureExecutorTask(context, callback));
    }

    /**
     * 添加任务成功监听
     * @param context 自定义线程池
     * @param listener 监听器
     * @return 任务体
     */
    public final Task<TResult> addOnCanceledListenerExecutor(Executor context, SuccessListener<TResult> listener) {
        return addListener(new TaskCompletionListener(context, listener));
    }


    /**
     * 添加任务执行结束监听
     * @param listener 监听器
     * @return 任务体
     */
    public final Task<TResult> addListener(CancellableTask<TResult> listener) {
        boolean completed;
        // The completion check and the add happen under the same lock that completion holds, so a
        // listener is either queued before notifyListeners runs or sees completed as true and is
        // called below; it is never missed or called twice.
        synchronized (lock) {
            completed = isComplete();
            if (!completed) {
                // 任务未结束时加入列表等待回调, 已结束则直接回调
                listeners.add(listener);
            }
        }

        if (completed) {
            // Runs outside the lock, on the caller's thread.
            listener.onComplete(this);
        }
        return this;
    }

    /**
     * 获取异常
     * @return 异常
     */
    @Override
    public final Exception getException() {
        synchronized (lock) {
            return error;
        }
    }

    /**
     * 设置异常
     * @param exception 异常
     */
    public final void setException(Exception exception) {
        synchronized (lock) {
            // The first completion wins; a later setResult, setException or trySetCanceled returns
            // without effect.
            if (completed) {
                return;
            }
            completed = true;
            error = exception;
            // Wakes threads waiting on lock before the listeners run.
            lock.notifyAll();
            // Listeners run while the lock is held; an exception from one propagates out of this
            // call.
            notifyListeners();
        }
    }

    /**
     * 设置任务结果
     * @param result 结果
     */
    public final void setResult(TResult result) {
        synchronized (lock) {
            if (completed) {
                return;
            }
            completed = true;
            this.result = result;
            lock.notifyAll();
            notifyListeners();
        }
    }

    /**
     * 获取该任务执行结果, 任务出现异常时将抛出异常
     * @return 结果
     */
    @Override
    public final TResult getResult() {
        synchronized (lock) {
            if (error != null) {
                // Does not wait. Before completion, or after cancellation, it returns result,
                // which is still null. A stored error is rethrown wrapped in a RuntimeException.
                throw new RuntimeException(error);
            } else {
                return result;
            }
        }
    }

    @Override
    public final boolean isCanceled() {
        // Read without the lock; because cancelled is volatile, the latest write is seen.
        return cancelled;
    }

    /**
     * 任务是否结束
     * @return 结果
     */
    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return completed;
        }
    }

    /**
     * 任务是否成功
     * @return 结果
     */
    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            // A cancelled task has completed set to true but is not successful.
            return completed && !isCanceled() && error == null;
        }

    }

    /**
     * 尝试将当前任务标记为取消
     * @return 结果
     */
    public final boolean trySetCanceled() {
        synchronized (lock) {
            if (completed) {
                // Returns false if the task had already finished in any way.
                return false;
            }
            completed = true;
            cancelled = true;
            lock.notifyAll();
            notifyListeners();
            return true;
        }
    }

    /**
     * 任务回调
     */
    public final void notifyListeners() {
        synchronized (lock) {
            for (CancellableTask<TResult> listener : listeners) {
                try {
                    listener.onComplete(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            // Dropped after delivery; addListener never touches the list again because completed
            // is already true.
            listeners = null;
        }
    }
}

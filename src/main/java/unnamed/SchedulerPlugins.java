/*
 * Hook points for creating and replacing task schedulers. initScheduler builds a scheduler from a
 * callable, routing it through initHandler when one is set. applyScheduleHandler passes an
 * existing scheduler through scheduleHandler when one is set. Both handlers are volatile static
 * fields read once per call, so a handler swapped on another thread takes effect on the next call.
 * Null inputs and null results raise NullPointerException.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class SchedulerPlugins {
    public static volatile ResultMapper<Callable<TaskScheduler>, TaskScheduler> initHandler;
    public static volatile ResultMapper<TaskScheduler, TaskScheduler> scheduleHandler;

    public static <T, R> R applyFunction(ResultMapper<T, R> f, T t) {
        try {
            return (R) f.apply(t);
        } catch (Throwable th) {
            ErrorUtils.propagate(th);
            // If propagate returns, throwing null raises a NullPointerException, and it also lets
            // the method end without a return statement.
            throw null;
        }
    }

    public static TaskScheduler applyInitHandler(ResultMapper<Callable<TaskScheduler>, TaskScheduler> f, Callable<TaskScheduler> s) {
        TaskScheduler scheduler = (TaskScheduler) applyFunction(f, s);
        if (scheduler != null) {
            return scheduler;
        }
        throw new NullPointerException("Scheduler Callable returned null");
    }

    public static TaskScheduler callInitScheduler(Callable<TaskScheduler> s) {
        try {
            TaskScheduler scheduler = s.call();
            if (scheduler != null) {
                return scheduler;
            }
            // This exception is caught by the surrounding catch and handed to propagate like any
            // other failure from the callable.
            throw new NullPointerException("Scheduler Callable returned null");
        } catch (Throwable ex) {
            ErrorUtils.propagate(ex);
            throw null;
        }
    }

    public static TaskScheduler applyScheduleHandler(TaskScheduler result) {
        if (result != null) {
            ResultMapper<TaskScheduler, TaskScheduler> f = scheduleHandler;
            // With no handler installed, the scheduler is returned unchanged.
            return f == null ? result : (TaskScheduler) applyFunction(f, result);
        }
        throw new NullPointerException("scheduler == null");
    }

    public static TaskScheduler initScheduler(Callable<TaskScheduler> s) {
        if (s != null) {
            // The field is copied to a local so the null check and the call use the same handler
            // even if the field changes concurrently.
            ResultMapper<Callable<TaskScheduler>, TaskScheduler> f = initHandler;
            if (f == null) {
                return callInitScheduler(s);
            }
            return applyInitHandler(f, s);
        }
        throw new NullPointerException("scheduler == null");
    }
}

package unnamed;

/**
 * What CrashMonitor reports: a crash of the main thread, or of another thread.
 */
public abstract class ExceptionHandler {
    public abstract void onException(Throwable ex);

    public abstract void onThreadException(Thread thread, Throwable ex);
}

/*
 * Puts a new default uncaught-exception handler in front of the one already installed.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

/**
 * Reports uncaught exceptions to a handler before the previous default handler sees them.
 */
public class CrashMonitor {
    public static void install(Context context, ExceptionHandler handler) {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> {
            // Main-thread crashes go to onException and crashes on other threads to
            // onThreadException; either way the previous handler still runs afterwards, so the
            // default crash handling is kept.
            if (thread == Looper.getMainLooper().getThread()) {
                handler.onException(ex);
            } else {
                handler.onThreadException(thread, ex);
            }
            if (previous != null) {
                previous.uncaughtException(thread, ex);
            }
        });
    }
}

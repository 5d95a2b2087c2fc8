package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Task listeners run on the main thread unless given another executor.
 */
public class TaskExecutors {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static Executor defaultExecutor() {
        return MAIN::post;
    }
}

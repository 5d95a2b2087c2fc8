package unnamed;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * Where results are handled: the main thread, since every subscriber updates the screen.
 */
public class ComputeScheduler {
    public static Scheduler get() {
        return AndroidSchedulers.mainThread();
    }
}

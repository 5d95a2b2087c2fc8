package unnamed;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Where requests are made: the IO pool.
 */
public class SubscribeScheduler {
    public static Scheduler get() {
        return Schedulers.io();
    }
}

package unnamed;

/**
 * Keeps waiting for the queue until {@link Connection#nextDelay(long)} returns -1.
 */
public class QueueRunner implements Runnable {

    public final Connection queue;

    public QueueRunner(Connection queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        long delay;
        do {
            // Requests the next delay 
            // from the current time stamp in nanoseconds
            delay = this.queue.nextDelay(System.nanoTime());

            // -1: stop running
            if (delay == -1) {
                return;
            }

            // Wait only if it's positive (otherwise it will run again immediately)
            if (delay > 0) {
                // Splits nanoseconds for wait(ms, ns). Example: 2,500,000 ns gives 2 ms and
                // 500,000 ns. The remainder always stays within 0..999999.
                long delayMs = delay / 1000000;
                int delayNs = (int) (delay - delayMs * 1000000);
                // 这里要加锁
                synchronized (this.queue) {
                    try {
                        this.queue.wait(delayMs, delayNs);
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        }
        while (true);
    }
}

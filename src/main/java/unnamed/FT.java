package unnamed;

import java.util.concurrent.ThreadFactory;

public final class FT extends vS {

    public static final IT b;

    public final ThreadFactory c;

    static {
        // The priority comes from the rx3.newthread-priority system property, clamped to 1..10 and
        // defaulting to 5. For example, a value of 20 becomes 10.
        int priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY,
                Integer.getInteger("rx3.newthread-priority", Thread.NORM_PRIORITY)));
        b = new IT("RxNewThreadScheduler", priority);

    }

    /**
     * Constructs a {@code FT} with the default thread factory.
     */
    public FT() {
        this(b);
    }

    /**
     * Constructs a {@code FT} with a custom thread factory.
     * @param threadFactory the thread factory to use
     */
    public FT(ThreadFactory threadFactory) {
        this.c = threadFactory;
    }

    @Override
    public vS.b a() {
        // Every call makes a new worker sharing the same thread factory.
        return new GT(c);
    }
}

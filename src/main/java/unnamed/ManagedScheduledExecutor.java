/*
 * Scheduled thread pool built from a core size and a thread factory; close hands the pool to
 * ExecutorHelper.closeExecutor, so try-with-resources can be used.
 */
package unnamed;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

public final class ManagedScheduledExecutor extends ScheduledThreadPoolExecutor implements AutoCloseable {
    @Override
    public final void close() {
        ExecutorHelper.closeExecutor(this);
    }

    public ManagedScheduledExecutor(final int corePoolSize, final ThreadFactory threadFactory) {
        super(corePoolSize, threadFactory);
    }
}

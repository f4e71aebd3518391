/*
 * Exposes two static Guava listening executors, so tasks submitted to them return
 * ListenableFutures. Both are built when the class loads.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executors;

/**
 * The ad client's shared executors (their threads start on first use).
 */
public final class SharedExecutors {
    /**
     * A cached pool makes new threads as needed and reuses idle ones, so its size has no fixed
     * bound.
     */
    public static final ListeningExecutorService background = MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());
    /**
     * Has one core thread, so scheduled tasks run one at a time.
     */
    public static final ListeningScheduledExecutorService scheduled = MoreExecutors.listeningDecorator(Executors.newScheduledThreadPool(1));
}

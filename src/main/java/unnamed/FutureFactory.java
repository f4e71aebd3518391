/*
 * Holds a task executor, a scheduler and a listener, and wraps one ListenableFutureTask into a
 * FutureState that receives this factory. The static INSTANCE is FutureKind.DEFAULT, not a
 * FutureFactory.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class FutureFactory {

    public static final FutureKind INSTANCE = FutureKind.DEFAULT;
    public final TaskExecutor factory;
    public final FutureListener listener;
    public final ScheduledExecutorService scheduler;

    public FutureFactory(TaskExecutor nucleusFactory, ScheduledExecutorService executor, FutureListener callback) {
        this.factory = nucleusFactory;
        this.scheduler = executor;
        this.listener = callback;
    }

    /**
     * The same task is passed three times: directly in two positions and once as a one-element
     * list.
     */
    public final FutureState wrap(ListenableFutureTask delegate, Object executor) {
        List singletonList = Collections.singletonList(delegate);
        return new FutureState(this, executor, null, delegate, singletonList, delegate);
    }
}

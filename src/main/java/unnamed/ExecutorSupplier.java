/*
 * Supplies an object chosen by the kind fixed at construction: new helper instances, a shared
 * singleton, or an executor. Kinds 0, 2, 3 and 5 and the default build a new object on every get()
 * call. Kinds 1, 4, 6 and 7 return shared static instances, and the executor kinds 4, 6 and 7 pass
 * theirs through Checks.checkNotNull before returning them.
 */
package unnamed;

import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorSupplier implements Listener {
    public final int kind;

    public ExecutorSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return new CompiledPattern();
            case 1:
                return SharedObjects.primary;
            case 2: {
                Holder holder = new Holder();
                holder.value = null;
                return holder;
            }
            case 3:
                return new AdCacheFactory();
            case 4: {
                ListeningExecutorService executor = SharedExecutors.background;
                Checks.checkNotNull(executor);
                return executor;
            }
            case 5: {
                // Single worker thread that may time out when idle
                ThreadFactory factory = Executors.defaultThreadFactory();
                LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
                TimeUnit unit = TimeUnit.SECONDS;
                // The pool has one core and one maximum thread with a 60-second keep-alive, and
                // the queue is unbounded, so extra tasks wait in line instead of being rejected.
                // allowCoreThreadTimeOut then lets even that single thread exit after 60 idle
                // seconds.
                ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 60L, unit, queue, factory);
                pool.allowCoreThreadTimeOut(true);
                // The wrapper hides the ThreadPoolExecutor, so callers cannot change its pool
                // sizes.
                ExecutorService service = Executors.unconfigurableExecutorService(pool);
                ListeningExecutorService listening;
                // Guava's listeningDecorator is applied only when the service is not already
                // listening. The unconfigurable wrapper above is a plain ExecutorService, so the
                // final branch is the one taken.
                if (service instanceof ListeningExecutorService) {
                    listening = (ListeningExecutorService) service;
                } else if (service instanceof ScheduledExecutorService) {
                    ScheduledExecutorService scheduledService = (ScheduledExecutorService) service;
                    listening = MoreExecutors.listeningDecorator(scheduledService);
                } else {
                    listening = MoreExecutors.listeningDecorator(service);
                }
                return listening;
            }
            case 6: {
                ListeningScheduledExecutorService scheduled = SharedExecutors.scheduled;
                Checks.checkNotNull(scheduled);
                return scheduled;
            }
            case 7: {
                ListeningExecutorService executor = SharedExecutors.background;
                Checks.checkNotNull(executor);
                return executor;
            }
            default:
                return new NamedThreadFactory(3);
        }
    }
}

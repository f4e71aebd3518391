package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

// Helpers for futures.
public class FutureUtils {

    // a future that already holds the value
    public static PooledItem wrap(Object value) {
        PooledItem item = new PooledItem();
        item.set(value);
        return item;
    }

    // the value of a finished future; interruptions do not stop the wait
    public static Object getResult(Future future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    // follows the future, failing with a TimeoutException if it is not done in time
    public static ChainedFuture withTimeout(ListenableFuture future, long time, TimeUnit unit, ScheduledExecutorService scheduler) {
        ChainedFuture result = ChainedFuture.from(future);
        scheduler.schedule(() -> {
            if (!result.isDone()) {
                result.setException(new TimeoutException("Future timed out"));
            }
        }, time, unit);
        return result;
    }
}

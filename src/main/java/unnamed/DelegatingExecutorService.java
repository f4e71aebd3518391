/*
 * Executor service that forwards execution and lifecycle calls to a wrapped ExecutorService while
 * creating its own task objects. AbstractExecutorService's submit methods call newTaskFor, which
 * wraps the work in an InterruptibleFutureTask, and the submit overrides cast the result to
 * ListenableFutureTask. close shuts the delegate down and waits for it to terminate. The exception
 * is the shared executor on SDK levels above 23, which close leaves running.
 */
package unnamed;

import android.os.Build;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;

public class DelegatingExecutorService extends AbstractExecutorService implements AutoCloseable, ExecutorService {
    public final ExecutorService delegate;

    public DelegatingExecutorService(ExecutorService executorService) {
        // getClass serves as a null check: a null delegate throws NullPointerException here rather
        // than on first use.
        executorService.getClass();
        this.delegate = executorService;
    }

    @Override
    public final boolean awaitTermination(long j, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.awaitTermination(j, timeUnit);
    }

    @Override
    public void close() {
        boolean interrupted = false;
        if (Build.VERSION.SDK_INT > 23 && this == ActivityUtils.sharedExecutor()) {
            return;
        }
        ExecutorService executorService = this.delegate;
        // An already terminated delegate leaves nothing to shut down or wait for.
        if (executorService.isTerminated()) {
            return;
        }
        shutdown();
        // wait for termination; the first interrupt forces shutdownNow and is restored afterwards
        boolean terminated = false;
        while (!terminated) {
            try {
                // Each wait is bounded to one day, but the loop repeats, so close blocks until the
                // delegate actually terminates.
                terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                // Only the first interrupt escalates to shutdownNow; later interrupts are merely
                // recorded.
                if (!interrupted) {
                    shutdownNow();
                }
                interrupted = true;
            }
        }
        if (interrupted) {
            // Catching InterruptedException clears the thread's interrupt status, so it is
            // restored here for callers to see.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final RunnableFuture newTaskFor(Runnable runnable, Object obj) {
        // Executors.callable adapts the Runnable into a Callable that returns obj once it
        // completes.
        return new InterruptibleFutureTask(Executors.callable(runnable, obj));
    }

    @Override
    public final void shutdown() {
        this.delegate.shutdown();
    }

    @Override
    public final List shutdownNow() {
        return this.delegate.shutdownNow();
    }

    @Override
    public final Future submit(Runnable runnable) {
        // The cast succeeds only because newTaskFor builds an InterruptibleFutureTask, which must
        // therefore be a ListenableFutureTask.
        return (ListenableFutureTask) super.submit(runnable);
    }

    @Override
    public final String toString() {
        return super.toString() + "[" + this.delegate + "]";
    }

    @Override
    public final Future submit(Callable callable) {
        return (ListenableFutureTask) super.submit(callable);
    }

    @Override
    public final RunnableFuture newTaskFor(Callable callable) {
        return new InterruptibleFutureTask(callable);
    }

    @Override
    public final Future submit(Runnable runnable, Object obj) {
        return (ListenableFutureTask) super.submit(runnable, obj);
    }
}

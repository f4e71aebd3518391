/*
 * A ResultCallback wrapper that forwards each outcome to a delegate and then shuts down the
 * executor it was given.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ExecutorShutdownCallback extends ResultCallback {
    public final ResultCallback delegate;
    public final ThreadPoolExecutor executor;

    public ExecutorShutdownCallback(ResultCallback delegate, ThreadPoolExecutor threadPoolExecutor) {
        super(8);
        this.delegate = delegate;
        this.executor = threadPoolExecutor;
    }

    @Override
    public final void onFailure(Throwable th) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        // The shutdown sits in finally, so the executor stops even if the delegate throws. The
        // delegate's exception still propagates to the caller.
        try {
            this.delegate.onFailure(th);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }

    /**
     * Same pattern as onFailure: forward first, then shut down whatever happens.
     */
    @Override
    public final void onSuccess(CallbackResult result) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.onSuccess(result);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }
}

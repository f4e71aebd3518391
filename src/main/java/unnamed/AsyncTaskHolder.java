/*
 * Holds a request source and the executor that runs it, plus a result loader and cache that the
 * constructor leaves null for callers to set.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class AsyncTaskHolder
{
    public final TypedDelegate requestSource;
    public final Executor executor;
    public ComponentDispatcher resultLoader;
    public ResultCache resultCache;

    public AsyncTaskHolder(TypedDelegate requestSource, Executor executor) {
        // Throws NullPointerException at once when the executor is null; requestSource gets no
        // such check.
        executor.getClass();
        this.requestSource = requestSource;
        this.executor = executor;
    }
}

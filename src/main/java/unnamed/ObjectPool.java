/*
 * Keeps a deque of futures, each made by submitting the factory Callable to a TaskExecutor.
 * prefill tops the deque up to a target size, and acquire ensures at least one future and then
 * removes the oldest. Both methods are synchronized, so the size check and the additions happen
 * together.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingDeque;

public final class ObjectPool {
    public final Callable factory;
    public final TaskExecutor factoryHolder;
    public final LinkedBlockingDeque pool = new LinkedBlockingDeque();

    public ObjectPool(TaskCallable supplier, TaskExecutor nucleusFactory) {
        this.factory = supplier;
        this.factoryHolder = nucleusFactory;
    }

    public final synchronized ListenableFuture acquire() {
        prefill(1);
        // The returned future may still be running; with the prefill just done, the deque is not
        // empty here.
        return (ListenableFuture) this.pool.poll();
    }

    public final synchronized void prefill(int size) {
        // For example, size 3 with 1 pooled submits 2 tasks; if the pool already holds size or
        // more, nothing is submitted.
        int i = size - this.pool.size();
        for (int i2 = 0; i2 < i; i2++) {
            this.pool.add(this.factoryHolder.submit(this.factory));
        }
    }
}

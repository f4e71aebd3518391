/*
 * A thread factory that names each thread by its type, followed by an increasing number.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final public class NamedThreadFactory implements ThreadFactory {
    /**
     * Shared across calls. getAndIncrement gives every new thread a distinct number, even when
     * threads are created concurrently.
     */
    public final AtomicInteger counter;
    public final int type;

    public NamedThreadFactory(int i) {
        this.type = i;
        // Type 1 numbers from 0 (arch_disk_io_0, arch_disk_io_1, and so on). Every other type
        // numbers from 1, so type 0 yields "AsyncTask #1" first.
        switch (i) {
            case 1:
                this.counter = new AtomicInteger(0);
                return;
            case 2:
                this.counter = new AtomicInteger(1);
                return;
            case 3:
                this.counter = new AtomicInteger(1);
                return;
            default:
                this.counter = new AtomicInteger(1);
                return;
        }
    }

    /**
     * Type 2 uses the SCION_TASK_EXECUTOR prefix. Type 3 and any unknown type fall to the default
     * case and use the NG prefix.
     */
    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread;
        int i = this.type;
        AtomicInteger atomicInteger = this.counter;
        switch (i) {
            case 0:
                return new Thread(runnable, "AsyncTask #" + atomicInteger.getAndIncrement());
            case 1:
                thread = new Thread(runnable);
                // Here the name is set after construction instead of being passed to the
                // constructor. The result is the same.
                thread.setName("arch_disk_io_" + atomicInteger.getAndIncrement());
                return thread;
            case 2:
                return new Thread(runnable, CommonUtils.appendInt(atomicInteger.getAndIncrement(), "AdWorker(SCION_TASK_EXECUTOR) #"));
            default:
                return new Thread(runnable, CommonUtils.appendInt(atomicInteger.getAndIncrement(), "AdWorker(NG) #"));
        }
    }
}

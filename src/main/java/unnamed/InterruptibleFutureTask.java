/*
 * A future that runs a Callable through a TaskRunner and, on an interrupting cancel, interrupts
 * the thread running it. Both run and afterDone set the runner to null. A null runner means the
 * task has run or the future is done. The field is volatile, so threads calling pendingToString or
 * afterDone see it cleared.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

public final class InterruptibleFutureTask extends BaseFuture implements RunnableFuture {
    public volatile TaskRunner runner;

    public InterruptibleFutureTask(Callable callable) {
        this.runner = new TaskRunner(this, callable);
    }

    @Override
    public final String pendingToString() {
        TaskRunner task = this.runner;
        if (task != null) {
            return CommonUtils.concat("task=[", task.toString(), "]");
        }
        // Once the runner is gone, a scheduled instance reports its remaining delay in place of
        // the task; otherwise this returns null.
        if ((Object) this instanceof ScheduledFuture) {
            return "remaining delay=[" + ((ScheduledFuture) (Object) this).getDelay(TimeUnit.MILLISECONDS) + " ms]";
        }
        return null;
    }

    @Override
    public final void afterDone() {
        Object obj = this.value;
        // Only a BooleanResult with its flag set leads to an interrupt. Other completions just
        // drop the runner.
        if (obj instanceof BooleanResult && ((BooleanResult) obj).flag) {
            TaskRunner task = this.runner;
            if (task != null) {
                MarkerRunnable parkedThread = TaskRunner.PARKED;
                MarkerRunnable emptyMarker = TaskRunner.DONE;
                Runnable current = (Runnable) task.get();
                // Interrupt the thread currently running the task, then release it if it parked meanwhile
                if (current instanceof Thread) {
                    // While the task runs, the runner's slot holds the running thread. Swapping in
                    // an OwnerSync owned by the current thread marks an interrupt in progress. The
                    // swap fails if the slot changed first, for example because the task finished.
                    OwnerSync blocker = new OwnerSync(task);
                    OwnerSync.setOwner(blocker, Thread.currentThread());
                    if (task.compareAndSet(current, blocker)) {
                        Thread th = (Thread) current;
                        try {
                            th.interrupt();
                        } catch (Throwable th2) {
                            // Even when interrupt throws, the slot is set to DONE and a parked
                            // thread is woken before the throwable propagates.
                            Runnable andSet2 = (Runnable) task.getAndSet(emptyMarker);
                            if (andSet2 == parkedThread) {
                                LockSupport.unpark(th);
                            }
                            throw th2;
                        }
                        Runnable andSet = (Runnable) task.getAndSet(emptyMarker);
                        // If the task thread parked on the blocker during the interrupt, the slot
                        // holds PARKED and the thread must be unparked, or it stays parked.
                        if (andSet == parkedThread) {
                            LockSupport.unpark(th);
                        }
                    }
                }
            }
        }
        this.runner = null;
    }

    @Override
    public final void run() {
        TaskRunner runable = this.runner;
        if (runable != null) {
            runable.run();
        }
        this.runner = null;
    }
}

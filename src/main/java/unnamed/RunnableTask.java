/*
 * Delayed task that runs a wrapped Runnable and describes itself by the runnable's class,
 * identity, time and scheduler.
 */
package unnamed;

public final class RunnableTask extends DelayedTask {

    public final Runnable runnable;

    public RunnableTask(Runnable runnable, long timeMs, Scheduler scheduler) {
        super(timeMs, scheduler);
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        // The scheduler check in finally runs even if the runnable throws; a null scheduler then
        // raises a NullPointerException that replaces the runnable's exception.
        try {
            runnable.run();
        } finally {
            // null check on the scheduler
            scheduler.getClass();
        }
    }

    @Override
    public final String toString() {
        // Builds Task[<simple class name>@<identity>, <time>, <scheduler>].
        StringBuilder sb = new StringBuilder();
        sb.append("Task[");
        sb.append(runnable.getClass().getSimpleName());
        sb.append("@");
        sb.append(ObjectIds.identity(runnable));
        sb.append(", ");
        sb.append(time);
        sb.append(", ");
        sb.append(scheduler);
        sb.append("]");
        return sb.toString();
    }
}

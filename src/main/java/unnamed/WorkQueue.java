package unnamed;

public class WorkQueue {
    public final java.util.ArrayDeque<Runnable> tasks = new java.util.ArrayDeque<>();
    public java.util.concurrent.Executor executor;

    public synchronized boolean isEmpty() {
        return tasks.isEmpty();
    }
    // runs the batch again later, behind what is queued
    public void reschedule(ExecutorWorker worker, Runnable batch) {
        executor.execute(batch);
    }
}

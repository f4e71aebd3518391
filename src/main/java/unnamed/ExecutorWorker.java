package unnamed;

import java.util.ArrayDeque;

// Runs queued tasks in batches on its queue.
public class ExecutorWorker {
    public WorkQueue queue;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public synchronized Runnable poll() {
        return tasks.poll();
    }
}

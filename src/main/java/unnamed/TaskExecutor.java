package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;

public interface TaskExecutor {
    void release();

    ListenableFuture submit(Callable task);

    // runs the task on a thread of its own
    default void execute(Runnable task) {
        new Thread(task).start();
    }
}

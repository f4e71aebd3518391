package unnamed;

import java.util.concurrent.Executor;

public class TaskExecutors {
    // runs each task on the calling thread
    public static final Executor DEFAULT = Runnable::run;
}

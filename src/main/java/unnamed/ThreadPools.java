package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The ad client's shared executors.
 */
public final class ThreadPools {
    // runs background work on its own threads
    public static final ExecutorService background = Executors.newCachedThreadPool();
}

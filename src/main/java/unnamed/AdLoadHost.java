package unnamed;

import java.util.concurrent.ScheduledExecutorService;

// Where an ad load runs: the loader, its timeout scheduler and the executor for callbacks.
public class AdLoadHost {
    public AdLoader2 loader;
    public ScheduledExecutorService scheduler;
    public CallbackExecutor callbackExecutor;
}

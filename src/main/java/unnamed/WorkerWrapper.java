package unnamed;

import androidx.work.ListenableWorker;
import androidx.work.impl.model.WorkSpec;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Runs one piece of work: its spec, its worker, the worker's future and its result.
 */
public class WorkerWrapper {
    public static String q0 = "WorkerWrapper";
    public WorkSpec G;
    public ListenableWorker X;
    public ListenableFuture o0;
    public ListenableWorker.Result Z;

    // called once the work has finished, whatever its outcome
    public void b() {
    }
}

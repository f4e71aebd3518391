package unnamed;

// What a constraint-tracking worker shares with the task that hands on its delegate's future.
public class ConstraintWorkerState {
    public final Object lock = new Object();
    public volatile boolean areConstraintsUnmet;
    public final ResultFuture future = new ResultFuture();
}

package unnamed;

/**
 * The ad client's queue of background tasks.
 */
public final class TaskQueue {
    public final int kind;

    public TaskQueue(int kind) {
        this.kind = kind;
    }
}

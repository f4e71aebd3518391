package unnamed;

/**
 * A pool of the ad client's dispatchers; kind picks which one.
 */
public final class DispatcherPool {
    public final int kind;

    public DispatcherPool(int kind) {
        this.kind = kind;
    }
}

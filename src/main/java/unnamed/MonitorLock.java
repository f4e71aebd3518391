package unnamed;

/**
 * An object to synchronize on; kind says what it guards.
 */
public final class MonitorLock {
    public final int kind;

    public MonitorLock(int kind) {
        this.kind = kind;
    }
}

package unnamed;

/**
 * A task of the ad client chosen by kind.
 */
public final class IndexedTask {
    public final int kind;

    public IndexedTask(int kind) {
        this.kind = kind;
    }
}

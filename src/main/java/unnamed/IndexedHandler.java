package unnamed;

/**
 * A handler of the ad client chosen by kind.
 */
public final class IndexedHandler {
    public final int kind;

    public IndexedHandler(int kind) {
        this.kind = kind;
    }
}

package unnamed;

/**
 * The wall clock, in milliseconds.
 */
public final class WallTimeSource {
    public final int kind;

    public WallTimeSource(int kind) {
        this.kind = kind;
    }

    public long now() {
        return System.currentTimeMillis();
    }
}

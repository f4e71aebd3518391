package unnamed;

/**
 * The ad client's clock; kind picks the time base.
 */
public final class ClockSource {
    public final int kind;

    public ClockSource(int kind) {
        this.kind = kind;
    }
}

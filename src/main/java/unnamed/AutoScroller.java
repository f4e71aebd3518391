package unnamed;

/**
 * Scrolls the host list while a selection gesture nears its edge.
 */
public final class AutoScroller {
    public final ScrollHost host;

    public AutoScroller(ScrollHost host) {
        this.host = host;
    }
}

package unnamed;

/**
 * Hands results to its owner (DispatchHandler kind 8: a ResultPresenter).
 */
public final class Handler2 {
    public Object owner;
}

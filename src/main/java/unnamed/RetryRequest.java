package unnamed;

/**
 * A request that is retried.
 */
public final class RetryRequest {
}

package unnamed;

/**
 * A result waiting for its retried request.
 */
public final class PendingResult {
    public RetryRequest request;
}

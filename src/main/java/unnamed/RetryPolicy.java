package unnamed;

/**
 * How often the ad client retries a request; kind picks the policy.
 */
public final class RetryPolicy {
    public final int kind;
    // the timeout of the next attempt and the attempts so far (MetadataBuilder.performRequest)
    public int timeoutMs = 2500;
    public int retryCount;

    public RetryPolicy(int kind) {
        this.kind = kind;
    }
}

package unnamed;

/**
 * Retries a request after an interval; delivery goes through the host's presenter.
 */
public final class RetryController {
    public boolean scheduled;
    public boolean running;
    public long interval;
    public Handler2 host;
    public RetryRequest request;

    public final void apply(long interval) {
        this.interval = interval;
        this.running = true;
    }
}

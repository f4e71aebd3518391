package unnamed;

/**
 * Memoizes a supplier that is not serializable: the delegate runs once and is then dropped.
 */
public final class PlainMemoizedSupplier implements ValueSupplier {
    public volatile ValueSupplier delegate;
    public volatile boolean initialized;
    public Object value;

    public PlainMemoizedSupplier(ValueSupplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        // This is double-checked locking. The volatile flag lets later calls skip the lock, and
        // the inner check stops two racing threads from both running the delegate.
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    // If the delegate throws, initialized stays false and the next call runs it
                    // again.
                    Object result = this.delegate.get();
                    this.value = result;
                    // The flag is written after value, so any thread that sees it true also sees
                    // the value.
                    this.initialized = true;
                    this.delegate = null;
                    return result;
                }
            }
        }
        return this.value;
    }
}

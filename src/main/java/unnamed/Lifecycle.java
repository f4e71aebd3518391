package unnamed;

/**
 * Told when the work it waits for fails.
 */
public interface Lifecycle {
    void onFailure(Throwable error);
}

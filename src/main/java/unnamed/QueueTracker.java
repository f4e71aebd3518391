package unnamed;

/**
 * Told when a queue has finished its work.
 */
public interface QueueTracker {
    void track(Object token);
}

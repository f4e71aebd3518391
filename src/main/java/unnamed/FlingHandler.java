package unnamed;

/**
 * Handles a fling at the given velocity and returns a boolean result.
 */
public interface FlingHandler {
    boolean fling(float velocity);
}

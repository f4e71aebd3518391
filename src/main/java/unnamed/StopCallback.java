/*
 * A single callback, stopAll, with no arguments and no result.
 */
package unnamed;

public interface StopCallback {
    void stopAll();
}

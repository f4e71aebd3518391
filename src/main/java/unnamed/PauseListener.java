/*
 * Declares a single no-argument callback, onPaused, that returns nothing.
 */
package unnamed;

public interface PauseListener {
    void onPaused();
}

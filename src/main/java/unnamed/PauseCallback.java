/*
 * Declares a single no-argument callback, pausePlayback, that returns nothing.
 */
package unnamed;

public interface PauseCallback {
    void pausePlayback();
}

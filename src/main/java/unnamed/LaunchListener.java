/*
 * A callback with one no-argument notification, onLaunched, returning nothing.
 */
package unnamed;

public interface LaunchListener {
    void onLaunched();
}

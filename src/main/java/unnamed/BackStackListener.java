/*
 * Declares a single no-argument callback, onBackStackChanged, for implementers to handle.
 */
package unnamed;

public interface  BackStackListener {
    void onBackStackChanged();
}

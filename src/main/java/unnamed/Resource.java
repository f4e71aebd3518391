/*
 * Callback interface with one hook, onRelease, taking and returning nothing.
 */
package unnamed;

public interface Resource {
    void onRelease();
}

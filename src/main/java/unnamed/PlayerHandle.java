/*
 * Declares a single method that returns an untyped snapshot object.
 */
package unnamed;

public interface PlayerHandle {
    Object snapshot();
}

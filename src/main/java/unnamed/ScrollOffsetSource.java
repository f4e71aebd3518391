/*
 * Interface for objects that report their current scroll offset as a float.
 */
package unnamed;

public interface ScrollOffsetSource {
    float getScrollOffset();
}

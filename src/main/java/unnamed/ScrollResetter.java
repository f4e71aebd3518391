/*
 * Interface with one no-argument call that resets the implementer's scroll.
 */
package unnamed;

public interface ScrollResetter {
    void resetScroll();
}

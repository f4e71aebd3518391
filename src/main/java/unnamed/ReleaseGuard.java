/*
 * Single-method interface whose release takes no arguments and returns nothing.
 */
package unnamed;

public interface ReleaseGuard {
    void release();
}

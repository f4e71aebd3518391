/*
 * Single-getter interface that returns a result as an untyped Object.
 */
package unnamed;

public interface RequestResultSource {
    Object getResult();
}

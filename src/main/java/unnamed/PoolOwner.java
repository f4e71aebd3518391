/*
 * Holds one mutable ObjectPool reference, null until something assigns it.
 */
package unnamed;

public class PoolOwner {
    public ObjectPool objectPool;
}

/*
 * One method, release, for implementers to free what they hold.
 */
package unnamed;

public interface ManagedResource {
    void release();
}

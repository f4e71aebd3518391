/*
 * Takes back a resource object through releaseResource, returning nothing.
 */
package unnamed;

public interface ResultConsumer {
    void releaseResource(Object resource);
}

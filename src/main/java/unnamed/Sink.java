/*
 * Interface with failWith(), which takes a callback typed as a plain Object.
 */
package unnamed;

public interface Sink {
    void failWith(Object callback);
}

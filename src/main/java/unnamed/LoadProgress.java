/*
 * An interface with one method, begin, that takes nothing and returns nothing.
 */
package unnamed;

public interface LoadProgress {
    void begin();
}

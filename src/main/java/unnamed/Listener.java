/*
 * Returns an Object from get, which takes no argument.
 */
package unnamed;

public interface Listener {
    Object get();
}

/*
 * Declares a single no-argument method that produces an Object.
 */
package unnamed;

public interface ObjectFactory {
    Object get();
}

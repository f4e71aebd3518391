/*
 * Minimal supplier contract: get takes no argument, declares no checked exception and returns an
 * Object.
 */
package unnamed;

public interface ValueProvider {

    Object get();
}

/*
 * Receives one untyped result through onResult and returns nothing.
 */
package unnamed;

public interface ResultHandler {
    void onResult(Object result);
}

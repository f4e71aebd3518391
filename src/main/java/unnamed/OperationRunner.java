/*
 * Declares a single no-argument callback, finish, that returns nothing.
 */
package unnamed;

public interface OperationRunner {
    void finish();
}

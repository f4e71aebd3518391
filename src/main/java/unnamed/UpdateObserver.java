/*
 * Receives an account-state update as a plain Object.
 */
package unnamed;

public interface UpdateObserver {
    void onAccountState(Object update);
}

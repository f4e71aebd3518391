/*
 * Callback contract with one method for each outcome: cancel, failure or success.
 */
package unnamed;

public interface CancellableCallback {
    void onCancel();

    void onFailure();

    void onSuccess();
}

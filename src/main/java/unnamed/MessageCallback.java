/*
 * Receives each ServiceMessage through its single onMessage method.
 */
package unnamed;

public interface MessageCallback {
    void onMessage(ServiceMessage message);
}

/*
 * Receives one UpdatePayload to apply.
 */
package unnamed;

public interface UpdateListener {
    void applyUpdate(UpdatePayload update);
}

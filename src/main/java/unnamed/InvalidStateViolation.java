/*
 * An IllegalStateException subtype that carries only a message, so handlers for
 * IllegalStateException also catch it.
 */
package unnamed;

public final class InvalidStateViolation extends IllegalStateException {
    public InvalidStateViolation(String message) {
        super(message);
    }
}
